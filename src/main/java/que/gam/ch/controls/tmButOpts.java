/*
 * A square icon button that paints one bitmap and, on release, acts on the shared game object. The
 * constructor loads the icon at unitSize by unitSize, and onDraw paints it into bounds. A tap
 * first calls game.closeDialogs(), and the icon decides what happens only when that returns false.
 * The options icon opens a dlgOpts held in game.dialogFirst, and the audio icon posts a
 * DialogRunnable to the main thread once both permissions are granted. Every method catches
 * Throwable and logs it under its own tag.
 */
package que.gam.ch.controls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.cardlayout.DialogRunnable;

import que.gam.ch.R;
import que.gam.ch.dlg.dlgOpts;

import static app.cardlayout.DurakHelper.playMode;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.loadCardBitmap;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.showToast;
import static app.cardlayout.DurakHelper.unitSize;

public final class tmButOpts extends tmCtrl
{ public int iconId = 0;
  public Bitmap bitmap = null;
  public tmButOpts(Context ctx,int iconId)
  { super(ctx,null,0,0,0,0);
    try
    { this.iconId = iconId;
      Resources res = getContext().getResources();
      bitmap = loadCardBitmap(res,iconId,unitSize,unitSize);
      // The icon fills the second unit-wide square of the row; with unitSize 60 the rect runs from
      // x 60 to 120 and y 0 to 60.
      bounds.set(unitSize,0,unitSize*2,unitSize);
    }
    catch(Throwable e)
    { logError("tBo_",e.getMessage());
    }
  }
  @Override
  public final void onDraw(Canvas canvas)
  { try
    { if(bitmap!=null)
      { canvas.drawBitmap(bitmap, null, bounds, null);
      }
    }
    catch(Throwable e)
    { logError("tBo_D",e.getMessage());
    }
  }
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  { boolean ret = false;
    try
    { switch(event.getAction())
      { case MotionEvent.ACTION_DOWN:
          ret = true;
          break;
        case MotionEvent.ACTION_UP:
          super.performClick();
          if(game!=null)
          { if(!game.closeDialogs())
            { if(iconId==R.drawable.but_opts)
              { // open the options dialog unless one is already shown
                try
                { if(game.dialogFirst==null)
                  { dlgOpts options = new dlgOpts();
                    // Stored in game.dialogFirst before show, so later taps see a dialog is present and do
                    // not open a second one.
                    game.dialogFirst = options;
                    options.animateSlide(true);
                  }
                }
                catch(Throwable e)
                { logError("goo",e.getMessage());
                }
              }
              else
              { if(playMode==0)
                { showToast(64,Toast.LENGTH_LONG);
                }
                else if(iconId==R.drawable.but_audi)
                { if(ContextCompat.checkSelfPermission(game.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED ||
                     ContextCompat.checkSelfPermission(game.getContext(),Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED)
                  { showToast(66,Toast.LENGTH_LONG);
                  }
                  else
                  { new Handler(game.getContext().getMainLooper()).post(new DialogRunnable(game,0));
                  }
                }
              }
            }
          }
          ret = true;
          break;
      }
    }
    catch(Throwable e)
    { logError("tBo_T",e.getMessage());
    }
    return(ret);
  }
  @Override
  public final boolean performClick()
  { super.performClick();
    return(true);
  }
}
