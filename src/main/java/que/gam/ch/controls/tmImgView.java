/*
 * An image view that keeps its own reference to the shown bitmap so it can refuse recycled
 * bitmaps, and that can outline itself with a green border. The constructor size is used only for
 * the border lines.
 */
package que.gam.ch.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.logDebug;
import static app.cardlayout.DurakHelper.scaleFactor;

public final class tmImgView extends AppCompatImageView
{ public Bitmap  bitmap = null;
  public Paint   paint  = null;
  public int viewWidth = 0;
  public int viewHeight = 0;
  public boolean showBorder = false;
  public tmImgView(float width,float height)
  { super(game.getContext());
    try
    { viewWidth  = (int)width;
      viewHeight = (int)height;
    }
    catch(Throwable e)
    { logError("tIv_",e.getMessage());
    }
  }
  public final void setBitmap(Bitmap bitmap)
  { try
    { if(bitmap==null)
      { this.bitmap = null;
        setImageBitmap(null);
      }
      else
      { if(bitmap.isRecycled())
        { logDebug("tIv_IB2","else");
          return;
        }
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
      }
      invalidate();
    }
    catch(Throwable e)
    { logError("tIv_Sb",e.getMessage());
    }
  }
  @Override
  public final void onDraw(Canvas canvas)
  { try
    { if(bitmap==null) return;
      // Drawing a recycled bitmap throws, so nothing is drawn, border included, once the held
      // bitmap has been recycled.
      if(bitmap.isRecycled())
      { return;
      }
      super.onDraw(canvas);
      if(showBorder)
      { if(paint==null)
        { paint = new Paint(Paint.ANTI_ALIAS_FLAG);
          paint.setStyle(Paint.Style.STROKE);
          // The stroke width scales with scaleFactor, e.g. 3 px at a factor of 1.5.
          paint.setStrokeWidth(2 * scaleFactor);
          paint.setColor(0xff006000);
        }
        // The lines follow the constructor size, so the border stays viewWidth by viewHeight even
        // if the view is laid out at another size.
        canvas.drawLine(0,0,0,viewHeight,paint);
        canvas.drawLine(0,0,viewWidth,0,paint);
        canvas.drawLine(viewWidth,viewHeight,viewWidth,0,paint);
        canvas.drawLine(viewWidth,viewHeight,0,viewHeight,paint);
      }
    }
    catch(Throwable e)
    { logError("tIv_D",e.getMessage());
    }
  }
  @Override
  public final boolean performClick()
  { super.performClick();
    return(true);
  }
}
