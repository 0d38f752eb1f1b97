/*
 * Adds an emoji action to the rich-text toolbar. Clicking the plugin's icon opens an emoji panel,
 * and tapping a cell in that panel either inserts an inline emoji at the editor's selection or
 * passes a picture to the toolbar's image style. The constructor builds the panel once from three
 * category configs, hands it to the toolbar, and then binds the icon click. Each config pairs
 * drawable ids and grid settings with one of the three click listeners. toolbar, context and
 * getEditText come from the base plugin.
 */
package unnamed;

import static unnamed.DrawableResIds.*;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.chinalwb.are.emojipanel.EmojiPagerAdapter;
import com.chinalwb.are.emojipanel.EmojiPanel;
import com.chinalwb.are.styles.toolbar.ARE_Toolbar;

import java.util.ArrayList;

public class EmojiPanelController extends BaseToolbarPlugin {
  /**
   * Handles taps in the first category's grid. Every cell view must carry an
   * EmojiGridAdapter.EmojiItemTag as its tag: any other tag type fails the cast, and a null tag
   * fails when resId is read. The tag's drawable id becomes an inline emoji at the current
   * selection.
   */
  public AdapterView.OnItemClickListener largeEmojiListener =
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          EmojiGridAdapter.EmojiItemTag tag = (EmojiGridAdapter.EmojiItemTag) view.getTag();
          int resId = tag.resId;
          insertEmoji(resId);
        }
      };

  /**
   * Behaves exactly like largeEmojiListener; buildEmojiCategories wires the second category to
   * this field.
   */
  public AdapterView.OnItemClickListener smallEmojiListener =
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          EmojiGridAdapter.EmojiItemTag tag = (EmojiGridAdapter.EmojiItemTag) view.getTag();
          int resId = tag.resId;
          insertEmoji(resId);
        }
      };

  /**
   * Wired to the third category: instead of an emoji span, the tapped drawable id goes to the
   * toolbar's image style, marked as a resource image.
   */
  public AdapterView.OnItemClickListener imageStyleListener =
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          EmojiGridAdapter.EmojiItemTag tag = (EmojiGridAdapter.EmojiItemTag) view.getTag();
          int resId = tag.resId;
          toolbar.getImageStyle().insertImage(resId, RichImageSpan.ImageSource.RES);
        }
      };

  public ImageView imageView;

  /**
   * The listener fields are initialised after super(toolbar) returns and before this body runs, so
   * buildEmojiCategories can wire them in. setupEmojiPanel uses the context and toolbar from the
   * base class, so it must run after super(toolbar).
   */
  public EmojiPanelController(ImageView imageView, ARE_Toolbar toolbar) {
    super(toolbar);
    this.imageView = imageView;
    setupEmojiPanel();
    bindImageClick(this.imageView);
  }

  @Override
  public void setChecked(boolean checked) {
  }

  @Override
  public ImageView getImageView() {
    return imageView;
  }

  /**
   * Requires context to be an AppCompatActivity, because the cast below throws otherwise; its
   * support FragmentManager is handed to the pager adapter. The panel gets a fixed view id before
   * it is passed to the toolbar.
   */
  public final void setupEmojiPanel() {
    EmojiPanel emojiPanel = new EmojiPanel(context);
    emojiPanel.setId(R.id.emojiPanelId);

    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
    FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

    ArrayList<ItemClickConfig> arr = buildEmojiCategories();

    EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(context, arr, fragmentManager);

    emojiPanel.setAdapter(pagerAdapter);

    toolbar.setEmojiPanel(emojiPanel);
  }

  /**
   * Returns three categories in a fixed order: large emojis, small emojis, then styled images.
   * That list order is the order passed to EmojiPagerAdapter. Each entry pairs an
   * EmojiCategoryConfig (drawable ids, column count, cell size, spacing) with the listener that
   * handles its taps.
   */
  public final ArrayList<ItemClickConfig> buildEmojiCategories() {
    ArrayList<ItemClickConfig> arr = new ArrayList<ItemClickConfig>();

    {
      // large
      ItemClickConfig large = new ItemClickConfig();
      EmojiCategoryConfig cate = new EmojiCategoryConfig();
      cate.numColumns = 7;
      cate.resIds =
          new int[] {
            DrawableResIds.wx_56_56_56_1_1,
            wx_56_56_56_1_2,
            wx_56_56_56_1_3,
            wx_56_56_56_1_4,
            wx_56_56_56_1_5,
            wx_56_56_56_1_6,
            wx_56_56_56_1_7,
            wx_56_56_56_1_8,
            wx_56_56_56_1_9,
            wx_56_56_56_1_10,
            wx_56_56_56_1_11,
            wx_56_56_56_1_12,
            wx_56_56_56_1_13,
            wx_56_56_56_1_14,
            wx_56_56_56_1_15,
            wx_56_56_56_2_1,
            wx_56_56_56_2_2,
            wx_56_56_56_2_3,
            wx_56_56_56_2_4,
            wx_56_56_56_2_5,
            wx_56_56_56_2_6,
            wx_56_56_56_2_7,
            wx_56_56_56_2_8,
            wx_56_56_56_2_9,
            wx_56_56_56_2_10,
            wx_56_56_56_2_11,
            wx_56_56_56_2_12,
            wx_56_56_56_2_13,
            wx_56_56_56_2_14,
            wx_56_56_56_2_15
          };
      cate.size = 56;
      cate.spacing = 5;

      large.host = cate;
      large.itemClickListener = largeEmojiListener;

      arr.add(large);
    }

    {
      // small
      ItemClickConfig small = new ItemClickConfig();
      EmojiCategoryConfig cate = new EmojiCategoryConfig();
      cate.numColumns = 6;
      int[] smallEmojies =
          new int[] {
            wx_48_48_48_1_1,
            wx_48_48_48_1_2,
            wx_48_48_48_1_3,
            wx_48_48_48_1_4,
            wx_48_48_48_1_5,
            wx_48_48_48_1_6,
            wx_48_48_48_1_7,
            wx_48_48_48_1_8,
            wx_48_48_48_1_9,
            wx_48_48_48_1_10,
            wx_48_48_48_1_11,
            wx_48_48_48_1_12,
            wx_48_48_48_1_13,
            wx_48_48_48_1_14,
            wx_48_48_48_1_15,
            wx_48_48_48_2_1,
            wx_48_48_48_2_2,
            wx_48_48_48_2_3,
            wx_48_48_48_2_4,
            wx_48_48_48_2_5,
            wx_48_48_48_2_6,
            wx_48_48_48_2_7,
            wx_48_48_48_2_8,
            wx_48_48_48_2_9,
            wx_48_48_48_2_10,
            wx_48_48_48_2_11,
            wx_48_48_48_2_12,
            wx_48_48_48_2_13,
            wx_48_48_48_2_14,
            wx_48_48_48_2_15
          };
      cate.resIds = smallEmojies;
      cate.size = 48;
      cate.spacing = 3;
      small.itemClickListener = smallEmojiListener;
      small.host = cate;

      arr.add(small);
    }

    {
      // style
      ItemClickConfig style = new ItemClickConfig();
      EmojiCategoryConfig cate = new EmojiCategoryConfig();
      // Eight larger tiles in four columns. spacing is never assigned here, so this category keeps
      // whatever EmojiCategoryConfig starts it with.
      cate.numColumns = 4;
      cate.size = 90;
      cate.resIds =
          new int[] {
            DrawableResIds.wx_d_1,
            wx_d_2,
            wx_d_3,
            wx_d_4,
            wx_d_5,
            wx_d_6,
            wx_d_7,
            wx_d_8
          };

      style.itemClickListener = imageStyleListener;
      style.host = cate;

      arr.add(style);
    }

    return arr;
  }

  /**
   * Replaces the current selection with one zero-width space that carries an EmojiSpan, so the
   * emoji takes up exactly one character of text. With a collapsed cursor, start equals end and
   * nothing is removed. The editor's line height goes to EmojiSpan along with the drawable id.
   */
  @NonNull
  public void insertEmoji(int resId) {
    EditText editText = getEditText();
    int lineHeight = editText.getLineHeight();

    int start = editText.getSelectionStart();
    int end = editText.getSelectionEnd();

    Editable editable = editText.getText();

    EmojiSpan span = new EmojiSpan(editText.getContext(), resId, lineHeight);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // zero-width space that carries the emoji span
    builder.append("\u200b");
    // EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after the emoji out of its span.
    // replace then copies the span from the builder into the editor's text.
    builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    editable.replace(start, end, builder);
  }

  @Override
  public void applyStyle(Editable text, int start, int end) {
  }

  /**
   * Routes icon clicks through the static onImageClicked with this controller, which ends in
   * showToolbar.
   */
  public void bindImageClick(ImageView vImage) {
    vImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onImageClicked(EmojiPanelController.this);
          }
        });
  }

  public static void onImageClicked(EmojiPanelController controller) {
    controller.showToolbar();
  }

  /**
   * Opens the emoji panel through the toolbar's showEmojiPanel(true).
   */
  public final void showToolbar() {
    toolbar.showEmojiPanel(true);
  }
}
