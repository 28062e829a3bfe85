/*
 * An edit field on a transparent background that, after its normal text drawing, paints a frame
 * over its full size with drawTvFrame, passing the same clipRect on every draw.
 */
package que.gam.ch.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatEditText;

import static app.cardlayout.DurakHelper.drawTvFrame;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.logError;

public final class tmEditText extends AppCompatEditText
{ public final Rect clipRect = new Rect();
  public tmEditText()
  { super(game.getContext());
    try
    { setBackgroundColor(Color.TRANSPARENT);
    }
    catch(Throwable e)
    { logError("tEt_",e.getMessage());
    }
  }
  @Override
  public final void onDraw(Canvas canvas)
  { try
    { super.onDraw(canvas);
      // The frame is drawn after super.onDraw, so it lies on top of the text.
      drawTvFrame(0,0,getWidth(),getHeight(),canvas,clipRect);
    }
    catch(Throwable e)
    { logError("tEt_D",e.getMessage());
    }
  }
}
