package que.gam.ch.controls;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.cardlayout.ViewCallback;

import que.gam.ch.Game;
import que.gam.ch.R;
import que.gam.ch.dlg.dlgAbout;

import static strings.AppLogger.get;
import static strings.AppLogger.languageId;
import static app.cardlayout.DurakHelper.createButton;
import static app.cardlayout.DurakHelper.createSpin;
import static app.cardlayout.DurakHelper.attackMode;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.ready;
import static app.cardlayout.DurakHelper.russian;
import static app.cardlayout.DurakHelper.baseSize;
import static app.cardlayout.DurakHelper.frameCounter;

/**
 * One row of a settings panel built from kind 1 to 6, with the caption drawn at the left and
 * controls in the right four sevenths.
 */
public final class tmControl extends RelativeLayout implements ViewCallback
{ public int kind = 0;
  public Paint textPaint = null;
  public tmSpin spin = null;
  public tmButton button = null;
  public tmControl(float width,int kind)
  { super(game.getContext());
    try
    { setBackgroundColor(Color.TRANSPARENT);
      // The width is split into seven columns; e.g. width 700 gives b7w 100, so controls start at
      // x 300 and are 400 wide.
      float b7w = width / 7;
      float b7m = frameCounter/5.0F;
      int empty = 0;
      this.kind = kind;
      // kind selects which row of controls is built
      switch(kind)
      { case 1:
        { float half = (float)(b7w * 1.5 - b7m);
          createButton(this,this,0,empty,half,frameCounter,4,R.drawable.but_1);
          createButton(this,this,b7w*1.5F,empty,half,frameCounter,5,R.drawable.but_2);
          spin = createSpin(this,null,b7w*3,empty,b7w*4,frameCounter,1);
          break;
        }
        case 2:
          spin = createSpin(this,null,b7w * 3,empty,b7w * 4,frameCounter,2);
          break;
        case 3:
          spin = createSpin(this,null,b7w * 3,empty,b7w * 4,frameCounter,3);
          break;
        case 4:
          // The label type follows the current ready flag: 8 when ready, 7 when not.
          button = createButton(this,this,b7w*3,empty,b7w*4,frameCounter,ready ? 8 : 7,R.drawable.but_1);
          break;
        case 5:
          button = createButton(this,this,b7w*3,empty,b7w*4,frameCounter,9,R.drawable.but_2);
          break;
        case 6:
        { int command = 0;
          // The starting label type is taken from attackMode, and taps on it cycle 12, 13, 15, 14,
          // then back to 12.
          switch(attackMode)
          { case 1: command = 13; break;
            case 2: command = 14; break;
            case 3: command = 15; break;
            default: command = 12; break;
          }
          // Narrowed by one unit plus a margin to leave room for the square button at the right
          // edge.
          button = createButton(this,this,b7w*3,empty,b7w*4-frameCounter - b7m,frameCounter,command,R.drawable.but_1);
          createButton(this,this,width - frameCounter,empty,frameCounter,frameCounter,3,R.drawable.but_r);
          break;
        }
        default:
          break;
      }
    }
    catch(Throwable e)
    { logError("tCo_",e.getMessage());
    }
  }
  @Override
  public final void onView(int command, View view)
  { try
    { switch(command)
      { case 3:
          if(game==null) break;
          // Forwarded to the open dialog; nothing happens when none is open.
          if(game.dialogFirst!=null) game.dialogFirst.onView(command,view);
          break;
        case 4:
          String uris = "http://en.wikipedia.org/wiki/Durak";
          // Language codes without a case keep the English article.
          switch(languageId)
          { case 1:  uris = "http://uk.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B5%D0%BD%D1%8C_%28%D0%BA%D0%B0%D1%80%D1%82%D0%B8%29"; break;
            case 2:  uris = "http://be.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BD%D1%8C,_%D0%BA%D0%B0%D1%80%D1%82%D0%B0%D1%87%D0%BD%D0%B0%D1%8F_%D0%B3%D1%83%D0%BB%D1%8C%D0%BD%D1%8F"; break;
            case 4:  uris = "http://ru.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BA_%28%D0%BA%D0%B0%D1%80%D1%82%D0%BE%D1%87%D0%BD%D0%B0%D1%8F_%D0%B8%D0%B3%D1%80%D0%B0%29"; break;
            case 26: uris = "http://ja.wikipedia.org/wiki/%E3%83%89%E3%82%A5%E3%83%A9%E3%83%BC%E3%82%AF"; break;
            case 22: uris = "http://es.wikipedia.org/wiki/Durak"; break;
            case 23: uris = "http://sv.wikipedia.org/wiki/Durak"; break;
            case 8:  uris = "http://et.wikipedia.org/wiki/Turakas"; break;
            case 9:  uris = "http://fi.wikipedia.org/wiki/Durak_%28korttipeli%29"; break;
            case 10: uris = "http://fr.wikipedia.org/wiki/Durak"; break;
            case 11: uris = "http://de.wikipedia.org/wiki/Durak_%28Kartenspiel%29"; break;
            case 16: uris = "http://lv.wikipedia.org/wiki/C%C5%ABkas_%28k%C4%81r%C5%A1u_sp%C4%93le%29"; break;
            case 17: uris = "http://lt.wikipedia.org/wiki/Durnius_%28kort%C5%B3_%C5%BEaidimas%29"; break;
            case 18: uris = "http://nl.wikipedia.org/wiki/Doerak_%28kaartspel%29"; break;
            case 19: uris = "http://pl.wikipedia.org/wiki/Dure%C5%84"; break;
          }
          Intent brow = new Intent(Intent.ACTION_VIEW,Uri.parse(uris));
          getContext().startActivity(brow);
          break;
        case 5:
        { // open the about dialog unless one is already shown
          Game current = game;
          try
          { if(current.dialogSecond==null)
            { current.dialogSecond = new dlgAbout();
              SoundPlayer.playRaw(R.raw.rotation);
              current.dialogSecond.animateSlide(true);
            }
          }
          catch(Throwable e)
          { logError("goa",e.getMessage());
          }
          break;
        }
        case 7:
          // The flag is flipped now, but the label changes later on the main thread.
          ready = true;
          ((tmButton)view).postCommand(8);
          break;
        case 8:
          ready = false;
          ((tmButton)view).postCommand(7);
          break;
        case 9:
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
          // The shared store link depends on the russian flag.
          intent.putExtra("sms_body", russian ? "https://play.google.com/store/apps/details?id=que.gam.ch" : "https://play.google.com/store/apps/details?id=qu.ga.pika");
          getContext().startActivity(intent);
          break;
        case 12:
          ((tmButton)view).postCommand(13);
          break;
        case 13:
          ((tmButton)view).postCommand(15);
          break;
        case 15:
          ((tmButton)view).postCommand(14);
          break;
        case 14:
          ((tmButton)view).postCommand(12);
          break;
      }
    }
    catch(Throwable e)
    { logError("tCo_B",e.getMessage());
    }
  }
  /**
   * Redraws the child controls and then this row.
   */
  public final void refresh()
  { try
    { if(spin!=null)
      { spin.invalidate();
      }
      if(button!=null)
      { button.invalidate();
      }
      invalidate();
    }
    catch(Throwable e)
    { logError("tCo_I",e.getMessage());
    }
  }
  @Override
  public final void onDraw(Canvas canvas)
  { try
    { if(textPaint==null)
      { textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(-8016);
        textPaint.setTextSize(baseSize);
      }
      String text = "";
      int x = 0;
      float y = frameCounter/5.0F;
      switch (kind)
      { case 1: return;
        case 2: text = get(10);           break;
        case 3: text = get(61);           break;
        case 4: text = get(6);            break;
        case 5: text = "Google Play";           break;
        case 6: text = get(11);           break;
      }
      canvas.drawText(text, x, y +baseSize, textPaint);
    }
    catch(Throwable e)
    { logError("tCo_D",e.getMessage());
    }
  }
}
