/*
 * Base class for the custom controls: a plain View with a fixed pixel size, set by setGeometry and
 * reported by onMeasure. It also holds a bounds rect that subclasses draw into, and an optional
 * parent to notify.
 */
package que.gam.ch.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import static app.cardlayout.DurakHelper.logError;

public class tmCtrl extends View
{ public View  parent = null;
  public int width  = 0;
  public int height = 0;
  public final Rect  bounds = new Rect();
  public tmCtrl(Context ctx,View parent,float x,float y,float width,float height)
  { super(ctx);
    try
    { setBackgroundColor(Color.TRANSPARENT);
      this.parent = parent;
      setGeometry(x,y,width,height);
    }
    catch(Throwable e)
    { logError("tC_",e.getMessage());
    }
  }
  public final void setGeometry(float x,float y,float width,float height)
  { try
    { setX(x);
      setY(y);
      this.width  = (int)width;
      this.height = (int)height;
      setLayoutParams(new RelativeLayout.LayoutParams(this.width,this.height));
      // Laid out at once at 0,0 with the stored size, so getWidth and getHeight are valid before
      // the parent's first layout pass.
      layout(0,0,this.width,this.height);
      invalidate();
    }
    catch(Throwable e)
    { logError("tC_Ss",e.getMessage());
    }
  }
  // the size is fixed by setGeometry, measure specs are ignored
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  { try
    { setMeasuredDimension(width,height);
    }
    catch (Throwable e)
    { logError("tC_M",e.getMessage());
    }
  }
}
