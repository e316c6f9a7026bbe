/*
 * Lets a user tune a widget's spacing, text sizes, icon size, badge size and style, and badge
 * layout, with a live preview. A radio group picks which setting the single seek bar edits.
 * onOptionChanged sets the bar's range and loads the stored value. Each progress change reaches
 * setValue, which writes the value into the shared WidgetCustomSize.WCS_OBJECT, refreshes the
 * matching preview view, saves, and calls the subclass hook onSettingsChanged. A stored 0 means
 * "use the default", so the update methods fall back to a Default field and then to a resource
 * value.
 */
package com.drarinor.customsizewidget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinor.utility.UtilCommon;

public abstract class CustomizeActivity extends AppCompatActivity {

private TextView valueText;
private SeekBar sizeSeekBar;
private RadioGroup optionGroup;

private View iconTopView;
private View badgeTopView;
private View badgeRightView;
private View textTopView;
private View textBottomView;

private View badgeLayout;
private TextView labelText;
private TextView badgeCounterText;
private ImageView iconImage;
private RadioButton radioIconTop;
private RadioButton radioTextTop;
private RadioButton radioIconSize;
private RadioButton radioTextSize;
private RadioButton radioBadgeSize;
private RadioButton radioBadgeTextSize;
private RadioButton radioBadgeTop;
private RadioButton radioBadgeRight;
private RadioButton radioBadgeType;
private RadioButton radioBadgeGravity;
private RadioButton radioTextBottom;

/**
 * Id of the radio button whose setting the seek bar edits; -1 until one is checked. setValue still
 * saves and notifies when this matches no option.
 */
private int selectedOption = -1;
/**
 * Raised by onOptionChanged while it changes the bar's maximum; SeekBarListener reads it, hence
 * package access, to drop progress callbacks caused by that change.
 */
boolean suppressProgress = false;

/**
 * Created with the field so it exists before onCreate registers it on the bar.
 */
private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

// ################# Lifecycle Methods ##########################

@Override
protected void onCreate(Bundle savedInstanceState) {

  super.onCreate(savedInstanceState);
  setContentView(LayoutConstants.layout_customize);

  // Set up action bar.
  Toolbar toolbar = (Toolbar) findViewById(ViewIdConstants.toolbar);
  if (toolbar != null) {
    setSupportActionBar(toolbar);
    this.getSupportActionBar().setDisplayShowTitleEnabled(true);
    this.getSupportActionBar().setTitle(StringConstants.btn_customize);
    this.getSupportActionBar().setDisplayUseLogoEnabled(true);
    toolbar.setNavigationIcon(DrawableRes.ic_arrow_back_white); // replace the back icon with desired image.
    // The toolbar's back arrow closes the screen through goBack.
    toolbar.setNavigationOnClickListener(this::goBack);
  }

  findViewById(ViewIdConstants.tvPreview);
  valueText = (TextView) findViewById(ViewIdConstants.tvValue);
  sizeSeekBar = (SeekBar) findViewById(ViewIdConstants.seekBar1);
  // The listener forwards every progress change, whether from the user or from setProgress, to
  // setValue.
  sizeSeekBar.setOnSeekBarChangeListener(seekListener);

  optionGroup = (RadioGroup) findViewById(ViewIdConstants.radioGroup);
  radioIconTop = (RadioButton) findViewById(ViewIdConstants.radioIconTop);
  radioTextTop = (RadioButton) findViewById(ViewIdConstants.radioTextTop);
  radioIconSize = (RadioButton) findViewById(ViewIdConstants.radioIconSize);
  radioTextSize = (RadioButton) findViewById(ViewIdConstants.radioTextSize);
  radioBadgeSize = (RadioButton) findViewById(ViewIdConstants.radioBadgeSize);
  radioBadgeTextSize = (RadioButton) findViewById(ViewIdConstants.radioBadgeTextSize);
  radioBadgeTop = (RadioButton) findViewById(ViewIdConstants.radioBadgeTop);
  radioBadgeRight = (RadioButton) findViewById(ViewIdConstants.radioBadgeRight);
  radioBadgeType = (RadioButton) findViewById(ViewIdConstants.radioBadgeType);
  radioBadgeGravity = (RadioButton) findViewById(ViewIdConstants.radioBadgeGravity);
  radioTextBottom = (RadioButton) findViewById(ViewIdConstants.radioTextBottom);
  // Registered before the initial check below, so that check runs onOptionChanged.
  optionGroup.setOnCheckedChangeListener(this::onOptionChanged);

  // Must run before the radio check below, because onOptionChanged and setValue write to the
  // preview views that inflatePreview looks up.
  inflatePreview();
  sizeSeekBar.setVisibility(View.INVISIBLE);
  valueText.setVisibility(View.INVISIBLE);
  // Checking this button fires onOptionChanged, which makes the bar and value visible again, sets
  // the range to the icon sizes and loads the stored icon size. The screen therefore opens with
  // icon size selected.
  radioIconSize.setChecked(true);
}

private void goBack(View view) {
  try {
    finish();
  } catch (Exception ex) { }
}

/**
 * Treats iconId as a 1-based index into WidgetCustomSize.ICON_SIZES. For example, iconId 3 scales
 * the subclass's base bitmap to a filtered square of ICON_SIZES[2] pixels. Zero, negative values
 * and indexes past the end show getDefaultDrawable instead.
 */
private void applyIcon(long iconId, ImageView imageView) {
  if (iconId > 0 && iconId <= WidgetCustomSize.ICON_SIZES.length) {
    Bitmap original = getBaseBitmap();
    int size = WidgetCustomSize.ICON_SIZES[(int)iconId - 1];
    Bitmap bitmap = Bitmap.createScaledBitmap(original, size, size, true);
    imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
  } else {
    imageView.setImageDrawable(getDefaultDrawable());
  }
}

/**
 * Maps a 1-based badge size index and a type of 1, 2 or 3 to a drawable from BADGE_IMAGES,
 * BADGE_IMAGES2 or BADGE_IMAGES3; any other type uses BADGE_IMAGES. An index outside
 * 1..BADGE_IMAGES.length takes element 10 of the chosen array. The bound is checked against
 * BADGE_IMAGES only, so the other two arrays need at least as many entries.
 */
private static int badgeImageFor(long idx, int type) {
  if (idx > 0 && idx <= WidgetCustomSize.BADGE_IMAGES.length) {
    return type == 1 ? WidgetCustomSize.BADGE_IMAGES[(int)idx - 1] :
           type == 2 ? WidgetCustomSize.BADGE_IMAGES2[(int)idx - 1] :
           type == 3 ? WidgetCustomSize.BADGE_IMAGES3[(int)idx - 1] : WidgetCustomSize.BADGE_IMAGES[(int)idx - 1];
  } else {
    return type == 1 ? WidgetCustomSize.BADGE_IMAGES[10] :
           type == 2 ? WidgetCustomSize.BADGE_IMAGES2[10] :
           type == 3 ? WidgetCustomSize.BADGE_IMAGES3[10] : WidgetCustomSize.BADGE_IMAGES[10];
  }
}

/**
 * Replaces the preview with a fresh layout chosen by layoutType and looks up every preview view
 * again, because the old references belong to the removed layout. It runs on creation and whenever
 * the layout setting changes.
 */
private void inflatePreview() {
  WidgetCustomSize.init(this);
  FrameLayout container = (FrameLayout) findViewById(ViewIdConstants.fl_widget);
  // layoutType picks the badge placement layout: 0, 1 and 2 map to their own layouts, and any other value
  // gets the third variant.
  View layout = WidgetCustomSize.WCS_OBJECT.layoutType == 0 ? getLayoutInflater().inflate(LayoutConstants.widget_layout_preview, null) :
                WidgetCustomSize.WCS_OBJECT.layoutType == 1 ? getLayoutInflater().inflate(LayoutConstants.widget_layout_preview_1br, null) :
                WidgetCustomSize.WCS_OBJECT.layoutType == 2 ? getLayoutInflater().inflate(LayoutConstants.widget_layout_preview_2bl, null) :
                                                     getLayoutInflater().inflate(LayoutConstants.widget_layout_preview_3tl, null);
  // Clearing first keeps exactly one preview in the container when this runs again.
  container.removeAllViews();
  container.addView(layout);
  
  iconTopView = layout.findViewById(ViewIdConstants.sIconTop);
  badgeTopView = layout.findViewById(ViewIdConstants.sBadgeTop);
  badgeRightView = layout.findViewById(ViewIdConstants.sBadgeRight);
  textTopView = layout.findViewById(ViewIdConstants.sTextTop);
  textBottomView = layout.findViewById(ViewIdConstants.sTextBottom);
  
  badgeLayout = layout.findViewById(ViewIdConstants.ll_badge2);    
  labelText = (TextView) layout.findViewById(ViewIdConstants.tv_label2);
  badgeCounterText = (TextView) layout.findViewById(ViewIdConstants.tv_red_circle_counter2);
  iconImage = (ImageView) layout.findViewById(ViewIdConstants.iv_icon2);

  // These calls need the views found above; together they reapply every stored setting to the new
  // layout.
  updateIconTopHeight();
  updateBadgeTopHeight();
  updateBadgeRightWidth();
  updateTextTopHeight();
  updateTextBottomHeight();

  updateBadgeTextSize();
  updateLabelTextSize();
  updateIconSize();
  // Runs after the spacer updates to clear the tints they set, so a fresh preview shows no
  // highlight. updateBadgeSize follows and sets the badge background and text colour.
  resetPreviewBackgrounds();
  updateBadgeSize();
}

/**
 * A badgeSize of 0 falls back to badgeSizeDefault. The result is an index that badgeImageFor
 * resolves together with badgeStyle.
 */
private void updateBadgeSize() {
  int size;
  if (WidgetCustomSize.WCS_OBJECT.badgeSize != 0) {
    size = WidgetCustomSize.WCS_OBJECT.badgeSize;
  } else {
    size = WidgetCustomSize.WCS_OBJECT.badgeSizeDefault;
  }
		updateBadgeBackground(size, WidgetCustomSize.WCS_OBJECT.badgeStyle);
}

/**
 * A value of 0 means iconSizeDefault is used. The result is an index into ICON_SIZES, not a pixel
 * size.
 */
private void updateIconSize() {
  int size;
  if (WidgetCustomSize.WCS_OBJECT.iconSize != 0) {
    size = WidgetCustomSize.WCS_OBJECT.iconSize;
  } else {
    size = WidgetCustomSize.WCS_OBJECT.iconSizeDefault;
  }
		applyIcon(size, iconImage);
}

/**
 * Stored sizes are offset by 3 sp, so slider value 1 gives 4 sp and 29 gives 32 sp. When both the
 * setting and its default are 0, the size comes from the orig_icon_text_size_in_sp resource.
 */
private void updateLabelTextSize() {
		int	val = WidgetCustomSize.WCS_OBJECT.iconTextSize != 0 ? WidgetCustomSize.WCS_OBJECT.iconTextSize : WidgetCustomSize.WCS_OBJECT.iconTextSizeDefault;
  if (val != 0) {
    labelText.setTextSize(val + 3);
  } else {
    labelText.setTextSize(getResources().getInteger(IntegerRes.orig_icon_text_size_in_sp));
  }
}

/**
 * Follows the label's rule: value + 3 sp, or the orig_badge_text_size_in_sp resource when both the
 * setting and its default are 0.
 */
private void updateBadgeTextSize() {
  int val = WidgetCustomSize.WCS_OBJECT.badgeTextSize != 0 ? WidgetCustomSize.WCS_OBJECT.badgeTextSize : WidgetCustomSize.WCS_OBJECT.badgeTextSizeDefault;
  if (val != 0) {
    badgeCounterText.setTextSize(val + 3);
  } else {
    badgeCounterText.setTextSize(getResources().getInteger(IntegerRes.orig_badge_text_size_in_sp));
  }
}

/**
 * Spacer rule shared by the five spacer methods: a non-zero value v means v - 1 dp, so 1 gives 0
 * dp and 5 gives 4 dp. A 0 with a 0 default uses the orig resource in dp. A zero result is forced
 * to 1 pixel and tinted transparent_red so a collapsed gap stays visible; any other size is tinted
 * transparent_ics.
 */
private void updateTextBottomHeight() {
  int val = WidgetCustomSize.WCS_OBJECT.textBottom != 0 ? WidgetCustomSize.WCS_OBJECT.textBottom : WidgetCustomSize.WCS_OBJECT.textBottomDefault;
  ViewGroup.LayoutParams layoutParams = textBottomView.getLayoutParams();
  if (val != 0) {
    val -= 1;
    layoutParams.height = (int) UtilCommon.convertDpToPixel(val, this);
  } else {
    layoutParams.height = (int) UtilCommon.convertDpToPixel(getResources().getInteger(IntegerRes.orig_icon_text_bottom_in_dp), this);
  }
  // The int cast truncates, so this also catches a resource of 0 or a dp value below one pixel.
  if (layoutParams.height == 0) {
    layoutParams.height = 1;
    textBottomView.setBackgroundResource(ColorRes.transparent_red);
  } else {
    textBottomView.setBackgroundResource(ColorRes.transparent_ics);
  }
  // Reassigning the edited params makes the view lay out again with the new size.
  textBottomView.setLayoutParams(layoutParams);
}

/**
 * Applies the spacer rule to the textTopView height, falling back to orig_icon_text_top_in_dp.
 */
private void updateTextTopHeight() {
  int val = WidgetCustomSize.WCS_OBJECT.textTop != 0 ? WidgetCustomSize.WCS_OBJECT.textTop : WidgetCustomSize.WCS_OBJECT.textTopDefault;
  ViewGroup.LayoutParams layoutParams = textTopView.getLayoutParams();
  if (val != 0) {
    val -= 1;
    layoutParams.height = (int) UtilCommon.convertDpToPixel(val, this);
  } else {
    layoutParams.height = (int) UtilCommon.convertDpToPixel(getResources().getInteger(IntegerRes.orig_icon_text_top_in_dp), this);
  }
  if (layoutParams.height == 0) {
    layoutParams.height = 1;
    textTopView.setBackgroundResource(ColorRes.transparent_red);
  } else {
    textTopView.setBackgroundResource(ColorRes.transparent_ics);
  }
  textTopView.setLayoutParams(layoutParams);
}

/**
 * Applies the spacer rule to the badgeRightView width instead of a height, falling back to
 * orig_badge_right_in_dp.
 */
private void updateBadgeRightWidth() {
  int val = WidgetCustomSize.WCS_OBJECT.badgeRight != 0 ? WidgetCustomSize.WCS_OBJECT.badgeRight : WidgetCustomSize.WCS_OBJECT.badgeRightDefault;
  ViewGroup.LayoutParams layoutParams = badgeRightView.getLayoutParams();
  if (val != 0) {
    val -= 1;
    layoutParams.width = (int) UtilCommon.convertDpToPixel(val, this);
  } else {
    layoutParams.width = (int) UtilCommon.convertDpToPixel(getResources().getInteger(IntegerRes.orig_badge_right_in_dp), this);
  }
  if (layoutParams.width == 0) {
    layoutParams.width = 1;
    badgeRightView.setBackgroundResource(ColorRes.transparent_red);
  } else {
    badgeRightView.setBackgroundResource(ColorRes.transparent_ics);
  }
  badgeRightView.setLayoutParams(layoutParams);
}

/**
 * Applies the spacer rule to the badgeTopView height, falling back to orig_badge_top_in_dp.
 */
private void updateBadgeTopHeight() {
  int val = WidgetCustomSize.WCS_OBJECT.badgeTop != 0 ? WidgetCustomSize.WCS_OBJECT.badgeTop : WidgetCustomSize.WCS_OBJECT.badgeTopDefault;
  ViewGroup.LayoutParams layoutParams = badgeTopView.getLayoutParams();
  if (val != 0) {
    val -= 1;
    layoutParams.height = (int) UtilCommon.convertDpToPixel(val, this);
  } else {
    layoutParams.height = (int) UtilCommon.convertDpToPixel(getResources().getInteger(IntegerRes.orig_badge_top_in_dp), this);
  }
  if (layoutParams.height == 0) {
    layoutParams.height = 1;
    badgeTopView.setBackgroundResource(ColorRes.transparent_red);
  } else {
    badgeTopView.setBackgroundResource(ColorRes.transparent_ics);
  }
  badgeTopView.setLayoutParams(layoutParams);
}

/**
 * Applies the spacer rule to the iconTopView height, falling back to orig_icon_top_in_dp.
 */
private void updateIconTopHeight() {
  int val = WidgetCustomSize.WCS_OBJECT.iconTop != 0 ? WidgetCustomSize.WCS_OBJECT.iconTop : WidgetCustomSize.WCS_OBJECT.iconTopDefault;
  ViewGroup.LayoutParams layoutParams = iconTopView.getLayoutParams();
  if (val != 0) {
    val -= 1;
    layoutParams.height = (int) UtilCommon.convertDpToPixel(val, this);
  } else {
    layoutParams.height = (int) UtilCommon.convertDpToPixel(getResources().getInteger(IntegerRes.orig_icon_top_in_dp), this);
  }
  if (layoutParams.height == 0) {
    layoutParams.height = 1;
    iconTopView.setBackgroundResource(ColorRes.transparent_red);
  } else {
    iconTopView.setBackgroundResource(ColorRes.transparent_ics);
  }
  iconTopView.setLayoutParams(layoutParams);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
  // Inflation errors are caught, and the method still returns true.
  try {
    getMenuInflater().inflate(MenuConstants.menu_customize, menu);
  } catch (Exception ex) { }
  return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
  int id = item.getItemId();
  if (id == android.R.id.home) {
    finish();
  } else if (id == ViewIdConstants.action_reset) {
    // After WidgetCustomSize.reset, each radio child is selected in turn and set to 0. This writes
    // 0 into every field, refreshes the preview and saves each time. For layoutType and
    // badgeStyle, 0 selects the first layout and style rather than a default.
    WidgetCustomSize.reset(this);

    int currentSelectedOption = selectedOption;
    for (int i = 0; i < optionGroup.getChildCount(); ++i) {
      selectedOption = optionGroup.getChildAt(i).getId();
      setValue(0);
    }
    // Runs while selectedOption still holds the last child's id. If the bar was not at 0, its
    // callback writes 0 to that option again; the earlier selection is restored only afterwards.
    sizeSeekBar.setProgress(0);
    selectedOption = currentSelectedOption;
    // Clears highlights before the final setValue refreshes the value text and the current
    // option's preview.
    resetPreviewBackgrounds();
    setValue(0);
    Toast.makeText(this, "Reset complete", Toast.LENGTH_SHORT).show();
  }
  return true;
}

@Override
protected void onStart() {
  super.onStart();
  // When an option was chosen, checking its button again restores the controls. CompoundButton
  // only notifies on a state change, so onOptionChanged runs only if the button was not already
  // checked.
  if (selectedOption != -1) {  
    if (selectedOption == ViewIdConstants.radioIconTop) {
      radioIconTop.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioTextTop) {
      radioTextTop.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioIconSize) {
      radioIconSize.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioTextSize) {
      radioTextSize.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeSize) {
      radioBadgeSize.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeTextSize) {
      radioBadgeTextSize.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeTop) {
      radioBadgeTop.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeRight) {
      radioBadgeRight.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeType) {
      radioBadgeType.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioBadgeGravity) {
      radioBadgeGravity.setChecked(true);
    } else if (selectedOption == ViewIdConstants.radioTextBottom) {
      radioTextBottom.setChecked(true);
    }    
  } else {
    // With nothing chosen, the bar and value text stay hidden.
    sizeSeekBar.setVisibility(View.INVISIBLE);
    valueText.setVisibility(View.INVISIBLE);
  }
}

@Override
protected void onStop() {
  super.onStop();
  if (WidgetCustomSize.WCS_OBJECT.iconSize > 0 ||
      WidgetCustomSize.WCS_OBJECT.iconTop > 0 ||
      WidgetCustomSize.WCS_OBJECT.textTop > 0 ||
      WidgetCustomSize.WCS_OBJECT.textBottom > 0 ||
      WidgetCustomSize.WCS_OBJECT.iconTextSize > 0 ||
      WidgetCustomSize.WCS_OBJECT.badgeSize > 0 ||
      WidgetCustomSize.WCS_OBJECT.badgeTextSize > 0 ||
      WidgetCustomSize.WCS_OBJECT.badgeTop > 0 ||
      WidgetCustomSize.WCS_OBJECT.badgeRight > 0) {
  }
}

// ################################

private void showValue(int val) {
  // A value of 0 shows the value_default string, because 0 means the default applies.
  if (val == 0) {
    valueText.setText(getResources().getText(StringConstants.value_default));
  } else {
    valueText.setText(val+"");
  }
}

/**
 * Central write path, reached from SeekBarListener, onOptionChanged and the reset action. It
 * stores val into the WCS_OBJECT field for the selected option and refreshes that part of the
 * preview. It then saves and notifies the subclass on every call.
 */
final void setValue(int val) {
  showValue(val);

  if (selectedOption == ViewIdConstants.radioIconTop) {
    WidgetCustomSize.WCS_OBJECT.iconTop = val;
    updateIconTopHeight();
  } else if (selectedOption == ViewIdConstants.radioTextTop) {
    WidgetCustomSize.WCS_OBJECT.textTop = val;
    updateTextTopHeight();
  } else if (selectedOption == ViewIdConstants.radioIconSize) {
    WidgetCustomSize.WCS_OBJECT.iconSize = val;
    updateIconSize();
  } else if (selectedOption == ViewIdConstants.radioTextSize) {
    WidgetCustomSize.WCS_OBJECT.iconTextSize = val;
    updateLabelTextSize();
  } else if (selectedOption == ViewIdConstants.radioBadgeSize) {
    WidgetCustomSize.WCS_OBJECT.badgeSize = val;
    updateBadgeSize();
  } else if (selectedOption == ViewIdConstants.radioBadgeTextSize) {
    WidgetCustomSize.WCS_OBJECT.badgeTextSize = val;
    updateBadgeTextSize();
  } else if (selectedOption == ViewIdConstants.radioBadgeTop) {
    WidgetCustomSize.WCS_OBJECT.badgeTop = val;
    updateBadgeTopHeight();
  } else if (selectedOption == ViewIdConstants.radioBadgeRight) {
    WidgetCustomSize.WCS_OBJECT.badgeRight = val;
    updateBadgeRightWidth();
  } else if (selectedOption == ViewIdConstants.radioBadgeType) {
    WidgetCustomSize.WCS_OBJECT.badgeStyle = val;
    updateBadgeSize();
  } else if (selectedOption == ViewIdConstants.radioBadgeGravity) {
    // A new layout type is a different view tree, so the whole preview is rebuilt.
    WidgetCustomSize.WCS_OBJECT.layoutType = val;
    inflatePreview();
  } else if (selectedOption == ViewIdConstants.radioTextBottom) {
    WidgetCustomSize.WCS_OBJECT.textBottom = val;
    updateTextBottomHeight();
  }

  WidgetCustomSize.save(this);
  onSettingsChanged();
}

/**
 * Styles 0, 1 and 2 select badge image types 1, 2 and 3; any other style uses type 1. The text
 * colour is updated along with the style.
 */
private void updateBadgeBackground(long badgeSize, long style) {
  if (style == 0) {
    badgeCounterText.setBackgroundResource(badgeImageFor(badgeSize, 1));
  } else if (style == 1) {
    badgeCounterText.setBackgroundResource(badgeImageFor(badgeSize, 2));
  } else if (style == 2) {
    badgeCounterText.setBackgroundResource(badgeImageFor(badgeSize, 3));
  } else {
    badgeCounterText.setBackgroundResource(badgeImageFor(badgeSize, 1));
  }

  updateBadgeTextColor(style);
}

/**
 * Style 2 gets gray text; every other style gets white.
 */
private void updateBadgeTextColor(long style) {
  if (style == 0 || style == 1) {
    badgeCounterText.setTextColor(getResources().getColor(ColorRes.white));
  } else if (style == 2) {
    badgeCounterText.setTextColor(getResources().getColor(ColorRes.gray));
  } else {
    badgeCounterText.setTextColor(getResources().getColor(ColorRes.white));
  }
}

/**
 * Clears the selection highlights on the preview. The badge text colour is recomputed because the
 * badge text size option highlights by text colour, not background.
 */
private void resetPreviewBackgrounds() {
  iconTopView.setBackgroundResource(ColorRes.transparent);
  badgeTopView.setBackgroundResource(ColorRes.transparent);
  badgeRightView.setBackgroundResource(ColorRes.transparent);
  textTopView.setBackgroundResource(ColorRes.transparent);
  textBottomView.setBackgroundResource(ColorRes.transparent);
  
  badgeLayout.setBackgroundResource(ColorRes.transparent);
  labelText.setBackgroundResource(ColorRes.transparent);
  iconImage.setBackgroundResource(ColorRes.transparent);

  updateBadgeTextColor(WidgetCustomSize.WCS_OBJECT.badgeStyle);
}

/**
 * Runs when an option is checked. It shows the controls, moves the highlight to that option's
 * view, sets the bar's range for the setting and loads its stored value.
 */
private void onOptionChanged(RadioGroup group, int checkedId) {
  sizeSeekBar.setVisibility(View.VISIBLE);
  valueText.setVisibility(View.VISIBLE);

  resetPreviewBackgrounds();

  // Set before the range changes so that later setValue calls write into the new option's field.
  selectedOption = checkedId;
  if (checkedId == ViewIdConstants.radioIconTop) {
    iconTopView.setBackgroundResource(ColorRes.transparent_ics);
    // selectedOption already points at the new option, so without this flag a progress callback
    // from clamping in setMax would store the clamped number there. For example, iconTop at 40
    // followed by choosing badge type (max 2) could write 2 into badgeStyle.
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    // Value 50 gives a 49 dp gap under the spacer rule.
    sizeSeekBar.setMax(50);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.iconTop;
    // setProgress only calls back on a change, so setValue is called directly to refresh the text
    // and preview even when progress is unchanged. When progress does change, setValue runs twice
    // and saves twice.
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioTextTop) {
    textTopView.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(30);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.textTop;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioIconSize) {
    iconImage.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    // Range 0..ICON_SIZES.length covers the default plus each 1-based icon size index.
    sizeSeekBar.setMax(WidgetCustomSize.ICON_SIZES.length);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.iconSize;
    sizeSeekBar.setProgress(value);
    setValue(value);
  } else if (checkedId == ViewIdConstants.radioTextSize) {
    labelText.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    // A maximum of 29 keeps the label size at or below 32 sp after the +3 offset.
    sizeSeekBar.setMax(29);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.iconTextSize;
    sizeSeekBar.setProgress(value);
    setValue(value);
  } else if (checkedId == ViewIdConstants.radioBadgeSize) {
    // Badge options highlight the whole badge area with the solid theme colour.
    badgeLayout.setBackgroundResource(ColorRes.icsThemeColor);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(25);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.badgeSize;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioBadgeTextSize) {
    // Highlights by colouring the badge text; resetPreviewBackgrounds restores the style's colour.
    badgeCounterText.setTextColor(getResources().getColor(ColorRes.icsThemeColor));
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(29);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.badgeTextSize;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioBadgeTop) {
    badgeTopView.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    // Badge top and badge right both span 0..21, which gives gaps of up to 20 dp.
    sizeSeekBar.setMax(21);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.badgeTop;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioBadgeRight) {
    badgeRightView.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(21);
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.badgeRight;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioBadgeType) {
    badgeLayout.setBackgroundResource(ColorRes.icsThemeColor);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(2); // only 3 types, 0,1,2
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.badgeStyle;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioBadgeGravity) {
    badgeLayout.setBackgroundResource(ColorRes.icsThemeColor);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    sizeSeekBar.setMax(3); // only 4 gravity types
    suppressProgress = false;
    int value = WidgetCustomSize.WCS_OBJECT.layoutType;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  } else if (checkedId == ViewIdConstants.radioTextBottom) {
    textBottomView.setBackgroundResource(ColorRes.transparent_ics);
    suppressProgress = true;
    sizeSeekBar.setMax(0); /* HACK for refresh*/
    // Range 0..31 gives bottom gaps of up to 30 dp.
    sizeSeekBar.setMax(31);
    suppressProgress = false;
    
    int value = WidgetCustomSize.WCS_OBJECT.textBottom;
    sizeSeekBar.setProgress(value);
    setValue(value);   
  }
}

/**
 * Called after every save in setValue so the subclass can react to the new settings.
 */
public abstract void onSettingsChanged();

/**
 * Source image that applyIcon scales to the chosen icon size.
 */
public abstract Bitmap getBaseBitmap();

/**
 * Shown instead of a scaled icon when the icon size index is 0 or out of range.
 */
public abstract Drawable getDefaultDrawable();
}
