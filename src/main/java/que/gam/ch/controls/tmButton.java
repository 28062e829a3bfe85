/*
 * A labelled button drawn on a stretched background bitmap. The label comes from the Texts table
 * by type, falls back to the label field, and gets count appended in brackets; some types also get
 * a small icon in front of it. A tap on ACTION_UP is reported to the parent, which must implement
 * ViewCallback, as onView(type, this), so the parent tells buttons apart by type. postCommand and
 * postText hand work to a CommandRunnable or DispatchTask on the main looper.
 */
package que.gam.ch.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import tasks.CommandRunnable;

import app.cardlayout.ViewCallback;

import app.actionbar.DispatchTask;

import que.gam.ch.R;

import static strings.Texts.get;
import static app.cardlayout.DurakHelper.loadCardBitmap;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.baseSize;
import static app.cardlayout.DurakHelper.unitSize;

public final class tmButton extends tmCtrl
{ public final static int DEFAULT_FLAG = 0;
  public int type = 0;
  public String label = "";
  /** A number drawn after the label, such as a seat's card count; negative draws none. */
  public int count = -1;
  public Bitmap  background = null;
  public final Rect iconRect = new Rect();
  public Paint paint = null;
  public tmButton(Context ctx,View parent, float x,float y,float width,float height,int type,int resId)
  { super(ctx,parent,x,y,width,height);
    try
    { Resources res = getContext().getResources();
      background = loadCardBitmap(res,resId,(int)width,(int)height);
      bounds.set(0,0,(int)width,(int)height);
      int offset = unitSize/6;
      // Square icon slot, inset by unitSize/6 and sized from the height; with unitSize 60 and
      // height 60 the offset is 10 and the rect runs from 10,10 to 50,50.
      iconRect.set(offset,offset,(int)(height-offset),(int)(height-offset));
      this.type = type;
    }
    catch(Throwable e)
    { logError("tB_",e.getMessage());
    }
  }
  public final void postCommand(int command)
  { new Handler(getContext().getMainLooper()).post(new CommandRunnable(this,command,3));
  }
  public final tmButton setCount(int count)
  { this.count = count;
    invalidate();
    return(this);
  }
  public final void postText(String text)
  { new Handler(getContext().getMainLooper()).post(new DispatchTask(6,this,text));
  }
  @Override
  public final void onDraw(Canvas canvas)
  { try
    { if(paint==null)
      { paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(baseSize);
        paint.setColor(0xffffe0b0);
      }
      if(background!=null)
      { canvas.drawBitmap(background,null,bounds,null);
      }
      // set label
      String text = get(type);
      // An empty translation for this type lets the label field supply the text.
      if(text.length()==0)
      { text = label;
      }
      // With no text at all, only the background is drawn.
      if(text.length()==0)
      { return;
      }
      if(count>=0)
      { text = text + " (" + count + ")";
      }
      // Default text x; it moves to the view height when an icon is drawn, so the text then starts
      // past the square icon slot.
      int offset = unitSize/5;
      // small icon left of the label for link buttons
      int iconId = 0;
      // Types without a case leave iconId at 0, and what loadCardBitmap does with 0 decides whether
      // an icon shows.
      switch(type)
      { case 13: iconId = R.drawable.ico_btoo; break;
        case 14: iconId = R.drawable.ico_inet; break;
        case 15: iconId = R.drawable.ico_wifi; break;
        case 12: iconId = R.drawable.ico_andr; break;
        case 9:  iconId = R.drawable.ico_link; break;
      }
      Bitmap smallIcon = null;
      Resources res = getContext().getResources();
      if(res!=null)
      { smallIcon = loadCardBitmap(res,iconId,iconRect.height(),iconRect.height());
        if(smallIcon!=null)
        { canvas.drawBitmap(smallIcon,null,iconRect,null);
          offset = getHeight();
        }
      }
      // The baseline sits baseSize below a top margin of unitSize/5, e.g. 12 + 30 = 42 for
      // unitSize 60 and baseSize 30.
      canvas.drawText(text,offset,unitSize/5.0F+baseSize,paint);
    }
    catch (Throwable e)
    { logError("tB_D", e.getMessage());
    }
  }
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  { try
    { switch(event.getAction())
      { case MotionEvent.ACTION_DOWN:
          return(true);
        case MotionEvent.ACTION_UP:
          if(parent!=null)
          { ((ViewCallback)parent).onView(type,this);
          }
          return(true);
      }
    }
    catch(Throwable e)
    { logError("tB_T",e.getMessage());
    }
    super.performClick();
    return(false);
  }
  @Override
  public final boolean performClick()
  { super.performClick();
    return(true);
  }
}
