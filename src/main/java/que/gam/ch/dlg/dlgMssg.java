/*
 * Builds a message dialog whose layout depends on a type number, and opens its link in another
 * activity. showMessage parses a tagged string into an image address, link, text and kind, then
 * hands them to a MessageLoader. The four-argument constructor runs the one-argument one first,
 * then lays out by type: type 1 puts the image as a small icon beside scrolling text, and type 2
 * shows it large inside a frame with a rotated caption. Type 0 alone gets a bundled icon, fixed
 * text and a store link. The right-hand button is kept in linkButton so onView can tell it apart.
 */
package que.gam.ch.dlg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cardlayout.DurakHelper;

import loader.MessageLoader;

import que.gam.ch.Game;
import que.gam.ch.R;
import que.gam.ch.controls.tmButton;

import strings.Texts;

public final class dlgMssg extends dlg {

    public dlgMssg(int messageType) {
        super(4);
        try {
            // Sizes are read once and kept in fields, and onDraw and the four-argument constructor
            // use these stored values instead of measuring again.
            this.width = getWidth();
            this.height = getHeight();
            this.margin = this.width / 9.0f;
            this.gap = (int) (8 * DurakHelper.scaleFactor);
            this.type = messageType;
            if (this.type == 0) {
                this.icon = BitmapFactory.decodeResource(this.getResources(),
                        DurakHelper.russian ? R.drawable.ico_chi : R.drawable.ico_pik);
                DurakHelper.createTextView(this, this.margin * 3.0f, this.margin, this.margin * 5.0f, this.margin * 2, Texts.get(44), 0, true);
                url = DurakHelper.russian ? "https://play.google.com/store/apps/details?id=YOUR_APP_ID" : "https://play.google.com/store/apps/details?id=YOUR_SECOND_APP_ID";
            }
            float buttonY = this.height - this.margin / 2 - DurakHelper.unitSize;
            DurakHelper.createButton(this, this, this.margin * 3.0f, buttonY, this.margin * 2.6f, DurakHelper.unitSize, 25, R.drawable.but_1);
            // url is still empty here for every type but 0, so the right-hand button gets id 1;
            // the four-argument constructor may post 22 to it afterwards.
            this.linkButton = DurakHelper.createButton(this, this, this.margin * 5.9f, buttonY, this.margin * 2.6f, DurakHelper.unitSize, (this.url.length() > 0 ? 22 : 1), R.drawable.but_2);
        } catch (Throwable ex) {
            DurakHelper.logError("dm_", ex.getMessage());
        }
    }

    @Override
    public final void onView(int controlId, View view) {
        String link = this.url;
        try {
            // Any other view, such as the left button, closes the game's current message dialog
            // rather than calling this instance directly.
            if (this.linkButton != view) {
                Game game = DurakHelper.game;
                if (game != null) {
                    dlg dialog = game.messageDialog;
                    if (dialog != null) {
                        dialog.animateSlide(false);
                    }
                }
                return;
            }
            if (link.length() == 0)
                return;
            // A link is opened only when "://" comes after at least one character, so a link that
            // starts with "://" or has no scheme is ignored.
            if (link.indexOf("://") <= 0)
                return;
        } catch (Throwable ex) {
            DurakHelper.logError("dm_b", ex.getMessage());
            return;
        }
        try {
            this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            DurakHelper.sendLog("upgr1", "dm_ob_1", link.substring(link.indexOf("://") + 3));
        } catch (Throwable ex) {
            try {
                // If the first intent fails, the first nine characters of the link are swapped for
                // a fixed store prefix. A link whose scheme plus "://" is nine characters long
                // keeps only the path after them.
                this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + link.substring(9))));
                DurakHelper.sendLog("upgr2", "dm_ob_2", link.substring(link.indexOf("://") + 3));
            } catch (Throwable ex1) {
                try {
                    DurakHelper.logError("dm_dc2", ex1.getMessage());
                } catch (Throwable ex2) {
                    DurakHelper.logError("dm_b", ex2.getMessage());
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // If the base drawing fails, neither the icon nor the image is drawn.
            super.onDraw(canvas);
        } catch (Throwable ex) {
            DurakHelper.logError("dm_d", ex.getMessage());
            return;
        }
        if (this.icon != null) {
            try {
                // The icon fills the square from margin to 2.5 margins on both axes.
                this.bounds.set((int) margin, (int) margin, (int) (2.5 * margin), (int) (2.5 * margin));
                canvas.drawBitmap(this.icon, null, this.bounds, null);
            } catch (Throwable ex) {
                DurakHelper.logError("dm_d", ex.getMessage());
                return;
            }
        }
        if (this.image == null)
            return;
        try {
            // The image area lies one gap inside the frame on every side, and the frame's bottom
            // stops half a gap above the button row. fitRect sizes the picture from its own width
            // and height, and the frame is drawn after it so it lies on top.
            this.bounds.set((int) (1.5 * margin + this.gap), (int) (margin + this.gap), (int) (this.width - margin / 2 - this.gap), (int) (this.height - margin / 2 - DurakHelper.unitSize - this.gap / 2 - this.gap));
            canvas.drawBitmap(this.image, null, DurakHelper.fitRect(this.bounds, this.image.getWidth(), this.image.getHeight()), null);
            DurakHelper.drawTvFrame(margin * 1.5f, margin, this.width - margin / 2, this.height - margin / 2 - DurakHelper.unitSize - this.gap / 2, canvas, this.bounds);
        } catch (Throwable ex) {
            DurakHelper.logError("dm_d", ex.getMessage());
        }
    }

    public dlgMssg(int messageType, Bitmap image, String text, String link) {
        // The one-argument constructor runs first and creates the buttons, so linkButton exists
        // before postCommand. A null link throws at length() and the catch skips all type-specific
        // setup.
        this(messageType);
        try {
            this.url = link;
            if (link.length() > 0) this.linkButton.postCommand(22);
            switch (this.type) {
                case 1:
                    // Type 1 puts the text in a scroll view 5.5 margins wide, starting at y =
                    // margin and ending at the top of the button row.
                    this.icon = image;
                    TextView mssgField = new TextView(this.getContext());
                    mssgField.setLayoutParams(new FrameLayout.LayoutParams((int) (5.5 * this.margin), FrameLayout.LayoutParams.WRAP_CONTENT));
                    mssgField.setText(text);
                    mssgField.setTextColor(0xffffe0b0);
                    mssgField.setTypeface(Typeface.DEFAULT);
                    mssgField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DurakHelper.baseSize / DurakHelper.scaleFactor);
                    DurakHelper.createScrollView(this, this.margin * 3.0f, this.margin, this.margin * 5.5f, (float) (this.height - 1.5 * this.margin - DurakHelper.unitSize)).addView(mssgField);
                    break;
                case 2:
                    this.image = image;
                    // The caption is laid out horizontally with a length equal to the frame's
                    // height, then rotated 270 degrees about its top-left corner. It therefore
                    // runs upward along the left side, from the frame's bottom edge to y = margin.
                    TextView titleView = DurakHelper.createTextView(this, this.margin / 3, this.height - this.margin / 2 - DurakHelper.unitSize - this.gap / 2, (float) (height - 1.5 * margin - DurakHelper.unitSize - this.gap / 2), this.margin, text, 1, true);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.margin / 3 * 2 / DurakHelper.scaleFactor);
                    titleView.setPivotX(0.0f);
                    titleView.setPivotY(0.0f);
                    titleView.setRotation(270.0f);
                    break;
            }
        } catch (Throwable ex) {
            DurakHelper.logError("dm_mi", ex.getMessage());
        }
    }

    public static void showMessage(String message) {
        try {
            // Empty input, or a message dialog that is already present, ends the call here. A null
            // message or a missing game throws and is logged.
            if (message.length() == 0)
                return;
            if (DurakHelper.game.messageDialog != null)
                return;
            int length = message.length();
            int kind = 0;
            String fileUrl = "";
            String link = "";
            String text = "";
            int mssgTag1 = message.indexOf("[mess]"), mssgTag2 = message.indexOf("[/mess]");
            // Each tag pair is found by its first occurrence and used only when the opening tag
            // comes before the closing one. A [mess] value that is not a number falls back to kind
            // 0.
            if (mssgTag1 >= 0 && mssgTag1 < length && mssgTag2 > 0 && mssgTag2 < length && mssgTag1 < mssgTag2) {
                try {
                    kind = Integer.parseInt(message.substring(mssgTag1 + 6, mssgTag2));
                } catch (Throwable ex) {
                    kind = 0;
                }
            }
            int iTag1 = message.indexOf("[img]"), iTag2 = message.indexOf("[/img]");
            if (iTag1 >= 0 && iTag1 < length && iTag2 > 0 && iTag2 < length && iTag1 < iTag2)
                fileUrl = message.substring(iTag1 + 5, iTag2);
            int lTag1 = message.indexOf("[link]"), lTag2 = message.indexOf("[/link]");
            if (lTag1 >= 0 && lTag1 < length && lTag2 > 0 && lTag2 < length && lTag1 < lTag2)
                link = message.substring(lTag1 + 6, lTag2);
            int sTag1 = message.indexOf("[text]"), sTag2 = message.indexOf("[/text]");
            if (sTag1 >= 0 && sTag1 < length && sTag2 > 0 && sTag2 < length && sTag1 < sTag2) {
                String body = message.substring(sTag1 + 6, sTag2);
                StringBuilder sb = new StringBuilder();
                // The text is split on '^', empty pieces are dropped and each remaining piece ends
                // with CRLF, so "a^^b" becomes two lines, "a" and "b".
                for (String line : body.split("\\^", -1))
                    if (line.length() > 0)
                        sb.append(line).append("\r\n");
                text = sb.toString();
            }
            // Kind 0 maps to layout 1 and any other kind to layout 2. For example,
            // "[mess]3[/mess][text]Hi[/text]" loads with type 2, no image address and no link.
            new MessageLoader(fileUrl, kind == 0 ? 1 : 2, text, link).start();
        } catch (Throwable ex) {
            DurakHelper.logError("r_M", ex.getMessage());
        }
    }

    public int type;
    public float width, height, margin, gap;
    public Bitmap image, icon;
    /**
     * url starts empty so the length checks in the constructor and onView work before any link is
     * set.
     */
    public String url = "";
    public tmButton linkButton = null;

}
