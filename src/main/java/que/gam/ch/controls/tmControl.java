/*
 * Builds one settings row as a RelativeLayout from a width and a kind, and acts as the
 * ViewCallback for the buttons it creates. The constructor places buttons and spinners by kind,
 * onDraw writes the row's title at the left, and onView receives each button tap by that button's
 * type. A tap opens an external page or SMS intent, opens a dialog held on the shared game object,
 * flips the sortByRank flag, or posts the next label type back to the tapped button. refresh
 * repaints the row and the spinner or button it holds.
 */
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

import static strings.Texts.get;
import static strings.Texts.languageId;
import static app.cardlayout.DurakHelper.createButton;
import static app.cardlayout.DurakHelper.createSpin;
import static app.cardlayout.DurakHelper.playMode;
import static app.cardlayout.DurakHelper.game;
import static app.cardlayout.DurakHelper.logError;
import static app.cardlayout.DurakHelper.sortByRank;
import static app.cardlayout.DurakHelper.russian;
import static app.cardlayout.DurakHelper.baseSize;
import static app.cardlayout.DurakHelper.unitSize;

public final class tmControl extends RelativeLayout implements ViewCallback
{ public int kind = 0;
  public Paint textPaint = null;
  /**
   * Only one spinner or button per kind is kept here, for refresh; the two side buttons of kind 1
   * and the type-3 button of kind 6 are not kept.
   */
  public tmSpin spin = null;
  public tmButton button = null;
  public tmControl(float width,int kind)
  { super(game.getContext());
    try
    { setBackgroundColor(Color.TRANSPARENT);
      // The width is split into seven columns; e.g. width 700 gives column 100, so controls start at
      // x 300 and are 400 wide.
      float column = width / 7;
      float margin = unitSize/5.0F;
      int top = 0;
      this.kind = kind;
      // kind selects which row of controls is built
      switch(kind)
      { case 1:
        { float half = (float)(column * 1.5 - margin);
          createButton(this,this,0,top,half,unitSize,4,R.drawable.but_1);
          createButton(this,this,column*1.5F,top,half,unitSize,5,R.drawable.but_2);
          spin = createSpin(this,null,column*3,top,column*4,unitSize,1);
          break;
        }
        case 2:
          spin = createSpin(this,null,column * 3,top,column * 4,unitSize,2);
          break;
        case 3:
          spin = createSpin(this,null,column * 3,top,column * 4,unitSize,3);
          break;
        case 4:
          // The label type follows the current sortByRank flag: 8 when set, 7 when not.
          button = createButton(this,this,column*3,top,column*4,unitSize,sortByRank ? 8 : 7,R.drawable.but_1);
          break;
        case 5:
          button = createButton(this,this,column*3,top,column*4,unitSize,9,R.drawable.but_2);
          break;
        case 6:
        { int type = 0;
          // The starting label type is taken from playMode, and taps on it cycle 12, 13, 15, 14,
          // then back to 12.
          switch(playMode)
          { case 1: type = 13; break;
            case 2: type = 14; break;
            case 3: type = 15; break;
            default: type = 12; break;
          }
          // The mode button gives up one unitSize square plus a margin at the right end for the
          // type-3 button; with width 700, unitSize 60 and margin 12 it spans x 300 to 628, and
          // the square starts at 640.
          button = createButton(this,this,column*3,top,column*4-unitSize - margin,unitSize,type,R.drawable.but_1);
          createButton(this,this,width - unitSize,top,unitSize,unitSize,3,R.drawable.but_r);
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
  public final void onView(int id, View view)
  { try
    { switch(id)
      { case 3:
          if(game==null) break;
          if(game.dialogFirst!=null) game.dialogFirst.onView(id,view);
          break;
        case 4:
          // Default page for language ids that have no case below; the other ids pick a localized
          // page.
          String url = "http://en.wikipedia.org/wiki/Durak";
          switch(languageId)
          { case 1:  url = "http://uk.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B5%D0%BD%D1%8C_%28%D0%BA%D0%B0%D1%80%D1%82%D0%B8%29"; break;
            case 2:  url = "http://be.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BD%D1%8C,_%D0%BA%D0%B0%D1%80%D1%82%D0%B0%D1%87%D0%BD%D0%B0%D1%8F_%D0%B3%D1%83%D0%BB%D1%8C%D0%BD%D1%8F"; break;
            case 4:  url = "http://ru.wikipedia.org/wiki/%D0%94%D1%83%D1%80%D0%B0%D0%BA_%28%D0%BA%D0%B0%D1%80%D1%82%D0%BE%D1%87%D0%BD%D0%B0%D1%8F_%D0%B8%D0%B3%D1%80%D0%B0%29"; break;
            case 26: url = "http://ja.wikipedia.org/wiki/%E3%83%89%E3%82%A5%E3%83%A9%E3%83%BC%E3%82%AF"; break;
            case 22: url = "http://es.wikipedia.org/wiki/Durak"; break;
            case 23: url = "http://sv.wikipedia.org/wiki/Durak"; break;
            case 8:  url = "http://et.wikipedia.org/wiki/Turakas"; break;
            case 9:  url = "http://fi.wikipedia.org/wiki/Durak_%28korttipeli%29"; break;
            case 10: url = "http://fr.wikipedia.org/wiki/Durak"; break;
            case 11: url = "http://de.wikipedia.org/wiki/Durak_%28Kartenspiel%29"; break;
            case 16: url = "http://lv.wikipedia.org/wiki/C%C5%ABkas_%28k%C4%81r%C5%A1u_sp%C4%93le%29"; break;
            case 17: url = "http://lt.wikipedia.org/wiki/Durnius_%28kort%C5%B3_%C5%BEaidimas%29"; break;
            case 18: url = "http://nl.wikipedia.org/wiki/Doerak_%28kaartspel%29"; break;
            case 19: url = "http://pl.wikipedia.org/wiki/Dure%C5%84"; break;
          }
          // The page opens in another activity through an ACTION_VIEW intent; a failure to start
          // it is caught and logged.
          getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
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
          // Setting the flag posts 8 to the button, which matches the constructor's rule that type
          // 8 goes with a set flag; case 8 does the reverse.
          sortByRank = true;
          ((tmButton)view).postCommand(8);
          break;
        case 8:
          sortByRank = false;
          ((tmButton)view).postCommand(7);
          break;
        case 9:
          // An sms: URI with no number and an sms_body extra; the link text it sends depends on
          // the russian flag.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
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
   * Repaints the held spinner and button as well as the row itself; controls not held in the
   * fields are not invalidated here.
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
        textPaint.setColor(0xffffe0b0);
        textPaint.setTextSize(baseSize);
      }
      String text = "";
      int x = 0;
      float y = unitSize/5.0F;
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
