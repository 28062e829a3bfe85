/*
 * A horizontal row of a small left icon, a framed photo and a text, aligned to the bottom. The
 * photo starts as maleFoto, center-cropped in a fotoSize square. setIcon swaps or rotates the
 * photo, or removes it for good when given null. postIcon hands a new icon to a DispatchTask on
 * the main thread.
 */
package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actionbar.DispatchTask;

import static app.cardlayout.DurakHelper.createImageView;
import static app.cardlayout.DurakHelper.createColumn;
import static app.cardlayout.DurakHelper.createTextView;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.cardWidth;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.maleFoto;
import static app.cardlayout.DurakHelper.fotoSize;
import static app.cardlayout.DurakHelper.baseSize;

public final class tmLabel extends LinearLayout
{ public final static int  ZERO = 0;
  public tmImgView leftIcon;
  public tmImgView iconView = null;
  public TextView textView = null;
  public tmLabel(String text)
  { super(game.getContext());
    try
    { RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.leftMargin = ZERO;
      params.topMargin  = ZERO;
      setLayoutParams(params);
      setOrientation(HORIZONTAL);
      setGravity(Gravity.BOTTOM);
        // Spacer columns of half baseSize separate the left icon, the photo and the text, which is
        // two card widths wide.
        leftIcon = createImageView(this,baseSize, baseSize, 0,null,false);  createColumn(this,baseSize / 2.0F);
        iconView = createImageView(this,fotoSize, fotoSize, 0,null,false);  createColumn(this,baseSize / 2.0F);
        textView =  createTextView(this,0,0,cardWidth*2,0,text,1,false);
      iconView.setBitmap(maleFoto);
      // framed photo
      try
      { iconView.showBorder = true;
        iconView.invalidate();
      }
      catch(Throwable e)
      { logError("tIv_F",e.getMessage());
      }
      iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    catch(Throwable e)
    { logError("tL_",e.getMessage());
    }
  }
  /**
   * Returns an empty string when the text view is missing or reading it fails.
   */
  public final String getText()
  { try
    { if(textView!=null)
      { return(textView.getText().toString());
      }
    }
    catch(Throwable e)
    { logError("tL_Gt",e.getMessage());
    }
    return("");
  }
  public final void setIcon(Bitmap icon,float angle)
  { try
    { if(iconView!=null)
      { if(icon==null)
        { removeView(iconView);
          iconView = null;
        }
        else
        { iconView.setBitmap(icon);
          // The rotation turns the whole photo view by angle degrees, border included.
          iconView.setRotation(angle);
        }
      }
    }
    catch(Throwable e)
    { logError("tL_Sp",e.getMessage());
    }
  }
  public final void setTopGravity()
  { try
    { setGravity(Gravity.TOP);
    }
    catch(Throwable e)
    { logError("tL_G",e.getMessage());
    }
  }
  public final void postIcon(Bitmap icon)
  { new Handler(getContext().getMainLooper()).post(new DispatchTask(7,this,icon));
  }
}
