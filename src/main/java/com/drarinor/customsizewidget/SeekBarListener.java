/*
 * Forwards seek bar progress into CustomizeActivity.setValue, skipping changes made while the
 * activity's suppressProgress flag is set.
 */
package com.drarinor.customsizewidget;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

  private CustomizeActivity owner;
  
  SeekBarListener(CustomizeActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Drops the callbacks raised while onOptionChanged resizes the bar.
    if (owner.suppressProgress) return;
    owner.setValue(progress);
  }

  @Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}

}
