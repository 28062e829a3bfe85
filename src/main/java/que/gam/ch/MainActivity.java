/*
 * Runs the card game's one activity. onCreate builds the Game view, stores it in DurakHelper.game,
 * loads saved settings and counters into static fields, starts a BackgroundTask and asks for any
 * permissions not yet granted. Settings live in static fields shared with DurakHelper and Texts,
 * and so do the per-mode games/wins counters. syncPreferences(false) reads them from the
 * activity's preferences and syncPreferences(true) writes them back in onStop. sendStats turns the
 * counters into percentages, sends them to the server and applies the reply's hosts and upgrade
 * flag, and most methods catch any Throwable and log it through DurakHelper rather than throw.
 */
package que.gam.ch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.emoji2.text.n_2;
import androidx.multidex.MultiDex;

import app.cardlayout.AdsState;
import app.cardlayout.ButtonHandler;
import app.cardlayout.DurakHelper;
import tasks.BackgroundTask;
import androidx.core.app.ActivityCompat;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.ogury.ed.internal.TableStep;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import que.gam.ch.dlg.dlg;
import que.gam.ch.dlg.dlgMssg;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinB;

import strings.Texts;

/**
 * Its static fields belong to the process, not to one instance, so the static helpers and every
 * activity instance read and write the same values.
 */
public class MainActivity extends Activity {
    // Games played and games won per mode, reported as win percentages
    public static int class1Games;
    public static int class1Wins;
    public static int class2Games;
    public static int class2Wins;
    public static int class3Games;
    public static int class3Wins;
    public static int per1Games;
    public static int per1Wins;
    public static int per2Games;
    public static int per2Wins;
    public static int per3Games;
    public static int per3Wins;
    public static int classMGames;
    public static int classMWins;
    public static int perMGames;
    public static int perMWins;

    /************************************************************************
    * Activity overrides
    ************************************************************************/
    @Override // Activity
    public void onCreate(Bundle saved){
        // The Game view is made and marked busy before settings load, because
        // loadOrCreateDeviceId, reached from syncPreferences(false), needs DurakHelper.game for
        // the package name when it makes a new id. While busy stays true, sendStats holds back a
        // server message.
        super.onCreate(saved);
        try{
            DurakHelper.game = new Game(this, 1);
            DurakHelper.game.busy = true;
            setContentView(DurakHelper.game);
            syncPreferences(false);
            new BackgroundTask(this, 2).start();
            requestPermissions();
        }catch (Throwable t){
            // Setup failures pass the whole Throwable to logException, unlike the other handlers
            // here, which log only getMessage().
            DurakHelper.logException("A_Cr", t);
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can load for all later code.
        MultiDex.install(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only this one request and result code pair is handled, and any other result is ignored.
        if(requestCode == 0x4178 && resultCode == 0x258){
            try{
                // dialogSecond is cast to dlgJoinB, so another dialog type in that slot raises
                // ClassCastException, which the catch below logs.
                if(DurakHelper.game != null && DurakHelper.game.dialogSecond != null){
                    ((dlgJoinB)DurakHelper.game.dialogSecond).setListening(true);
                    ((dlgJoinB)DurakHelper.game.dialogSecond).setDiscovering(true);
                }
            }catch(Exception e){
                // A NullPointerException, matched by its simple class name, is dropped without
                // logging, and every other Exception's message is logged.
                if(e.getClass().getSimpleName().compareTo("NullPointerException") != 0)
                    DurakHelper.logError("A_Re", e.getMessage());
            }catch(Error e){
                // Errors are caught apart from Exceptions and are always logged.
                DurakHelper.logError("A_Rs", e.getMessage());
            }
        }
    }
    @Override // Activity
    public void onDestroy(){
        // Ads are switched off and every GameO connection is closed before super.onDestroy, and a
        // throw in any earlier step skips super.onDestroy.
        try{
            AdsState.adsEnabled = false;
            GameO.disconnectAll();
            System.runFinalization();
            super.onDestroy();
        }catch (Throwable t){
            DurakHelper.logError("A_De", t.getMessage());
        }
    }
    @Override // Activity
    public void onBackPressed(){
        // When closeDialogs reports that it closed something, back does only that. With no game or
        // nothing closed, a confirm dialog appears, and its positive button's ButtonHandler gets
        // this activity.
        if(DurakHelper.game != null && DurakHelper.game.closeDialogs())
            return;
        else
        new AlertDialog.Builder(this)
            .setIcon(DurakHelper.russian ? R.drawable.ico_chi : R.drawable.ico_pik)
            .setTitle(Texts.get(52))
            .setNegativeButton(Texts.get(24),null)
            .setPositiveButton(Texts.get(23), new ButtonHandler(this, 0))
            .create()
            .show();
    }
    @Override // Activity
    public void onStart(){
        try{super.onStart();
            // adsEnabled is set true on every start and set false again in onDestroy.
            AdsState.adsEnabled = true;
            // The first-run flag lives in the named file localPreferences, apart from the activity
            // preferences that syncPreferences uses. The dialog shows while isFirstRun is true or
            // absent, and the Close button's ButtonHandler receives these prefs.
            SharedPreferences prefs = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
            if(prefs.getBoolean("isFirstRun", true)) {
                new AlertDialog.Builder(this)
                    .setTitle("Cookies")
                    .setMessage("We use device identifiers to personalise content and ads, to provide social media features and to analyse our traffic. We also share such identifiers and other information from your device with our social media, advertising and analytics partners.")
                    .setNeutralButton("Close", new ButtonHandler(prefs, 1))
                    .show();
            }
        } catch (Throwable t){
            DurakHelper.logError("A_St", t.getMessage());
        }
    }
    @Override // Activity
    public void onStop(){
        try{
            // Settings are saved first, so they are written on each stop even if closing the
            // dialog later throws, since syncPreferences catches its own failures.
            syncPreferences(true);
            // An open second dialog gets onClose, is taken out of the view and cleared, so
            // onActivityResult and later code find the slot empty.
            if(DurakHelper.game.dialogSecond != null){
                DurakHelper.game.dialogSecond.onClose();
                DurakHelper.game.removeView(DurakHelper.game.dialogSecond);
                DurakHelper.game.dialogSecond = null;
            }
            super.onStop();
        }catch (Throwable t){
            DurakHelper.logError("A_Sp", t.getMessage());
        }
    }
    //* Activity overrides ****************************************************


    /************************************************************************
    * Main funcs
    ************************************************************************/
    public void requestPermissions(){
        try{
            // requestedPermissions lists the permissions declared in the manifest and is null when
            // there are none, hence the check below.
            String[] reqPermissions = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            ArrayList<String> deniedPermission = new ArrayList<>();
            if(reqPermissions != null)
                for (String perm : reqPermissions) {
                    // A failure on one permission is swallowed, so the remaining ones are still
                    // checked.
                    try{
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                            deniedPermission.add(perm);
                        }
                    }catch (Throwable t){}
                }
            // Only the missing permissions are asked for, in one request with code 1. When all are
            // granted, nothing is shown.
            if(deniedPermission.size() > 0)
                ActivityCompat.requestPermissions(this, deniedPermission.toArray(new String[deniedPermission.size()]), 1);
        }catch (Throwable t){
            DurakHelper.logError("A_Gp", t.getMessage());
        }
    }

    public void syncPreferences(boolean save){
        // getPreferences uses the activity's own private file, not localPreferences. save=true
        // writes every setting and counter, and save=false reads them back, clamps out-of-range
        // values and then makes sure a device id exists.
        try{SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            if(save){
                // Booleans are stored as 1 or 0, and apply writes in the background, so onStop
                // does not wait for the disk.
                SharedPreferences.Editor prefs_edit = preferences.edit();
                prefs_edit.putString("G.name",         DurakHelper.playerName);
                prefs_edit.putString("G.servDs",       DurakHelper.serverHost);
                prefs_edit.putString("G.server",       DurakHelper.fallbackHost);
                prefs_edit.putInt("G.upgrade",         DurakHelper.upgradeLock ? 1 : 0);
                prefs_edit.putInt("La.la",             Texts.languageId);
                prefs_edit.putInt("G.mode",            DurakHelper.playMode);
                prefs_edit.putInt("G.layout",          DurakHelper.sortByRank ? 1 : 0);
                // computerLevel is stored under G.igrokov and numberOfPlayers under G.level, and
                // the read branch uses the same pairing, so each value comes back to its own
                // field.
                prefs_edit.putInt("G.igrokov",         DurakHelper.computerLevel);
                prefs_edit.putInt("G.level",           DurakHelper.numberOfPlayers);
                prefs_edit.putInt("G.stol",            DurakHelper.backgroundIndex);
                prefs_edit.putInt("G.cset",            DurakHelper.cardSetIndex);
                prefs_edit.putInt("G.anim",            DurakHelper.animDuration);
                prefs_edit.putInt("G.gender",          DurakHelper.male ? 1 : 0);
                prefs_edit.putInt("G.perevod",         DurakHelper.transferMode ? 1 : 0);
                prefs_edit.putInt("G.dvadva",          DurakHelper.teamMode ? 1 : 0);
                prefs_edit.putInt("G.sound",           DurakHelper.soundOff ? 1 : 0);
                prefs_edit.putString("G.devId",        DurakHelper.userId);
                prefs_edit.putInt("G.cla1g", class1Games);
                prefs_edit.putInt("G.cla1w", class1Wins);
                prefs_edit.putInt("G.cla2g", class2Games);
                prefs_edit.putInt("G.cla2w", class2Wins);
                prefs_edit.putInt("G.cla3g", class3Games);
                prefs_edit.putInt("G.cla3w", class3Wins);
                prefs_edit.putInt("G.claMg", classMGames);
                prefs_edit.putInt("G.claMw", classMWins);
                prefs_edit.putInt("G.per1g", per1Games);
                prefs_edit.putInt("G.per1w", per1Wins);
                prefs_edit.putInt("G.per2g", per2Games);
                prefs_edit.putInt("G.per2w", per2Wins);
                prefs_edit.putInt("G.per3g", per3Games);
                prefs_edit.putInt("G.per3w", per3Wins);
                prefs_edit.putInt("G.perMg", perMGames);
                prefs_edit.putInt("G.perMw", perMWins);
                prefs_edit.apply();
            }else{
                // Each read falls back to a default when its key is absent. The two host fields
                // default to their current values, so a first run keeps whatever DurakHelper
                // already holds.
                DurakHelper.playerName =              preferences.getString("G.name", "");
                DurakHelper.serverHost =           preferences.getString("G.servDs", DurakHelper.serverHost);
                DurakHelper.fallbackHost =         preferences.getString("G.server", DurakHelper.fallbackHost);
                DurakHelper.upgradeLock =              (preferences.getInt("G.upgrade", 0) > 0);
                DurakHelper.playMode =           preferences.getInt("G.mode", 0);
                // A playMode outside 0..3 becomes 0.
                if(DurakHelper.playMode < 0 || DurakHelper.playMode > 3)
                DurakHelper.playMode = 0;
                DurakHelper.sortByRank =               (preferences.getInt("G.layout", 0) > 0);
                // The computer's level (computerLevel) stays in 1..3 and the number of players
                // (numberOfPlayers) in 2..4, the ranges tmSpin keeps; either one missing or out of range
                // takes DurakHelper's start value (level 1, four players).
                DurakHelper.computerLevel =          preferences.getInt("G.igrokov", 1);
                if(DurakHelper.computerLevel < 1 || DurakHelper.computerLevel > 3)
                   DurakHelper.computerLevel = 1;
                DurakHelper.numberOfPlayers =             preferences.getInt("G.level", 4);
                if(DurakHelper.numberOfPlayers < 2 || DurakHelper.numberOfPlayers > 4)
                    DurakHelper.numberOfPlayers = 4;
                DurakHelper.cardSetIndex =        preferences.getInt("G.cset", 0);
                // A cardSetIndex outside 0..2 becomes 0.
                if(DurakHelper.cardSetIndex < 0 || DurakHelper.cardSetIndex > 2)
                    DurakHelper.cardSetIndex = 0;
                // animDuration must be exactly 70 or 210. The first-run default of 1 fails that
                // check, so a fresh install starts at 210.
                DurakHelper.animDuration =                  preferences.getInt("G.anim", 1);
                if(DurakHelper.animDuration != 70 && DurakHelper.animDuration != 210)
                    DurakHelper.animDuration = 210;
                // G.gender defaults to 1, so male is true until saved otherwise. G.perevod and
                // G.dvadva must equal 1 exactly, while G.sound and G.upgrade count any positive
                // value as true.
                DurakHelper.male =             (preferences.getInt("G.gender", 1) == 1);
                DurakHelper.transferMode =       (preferences.getInt("G.perevod", 0) == 1);
                DurakHelper.teamMode =          (preferences.getInt("G.dvadva", 0) == 1);
                DurakHelper.backgroundIndex =      preferences.getInt("G.stol", 0);
                // An out-of-range backgroundIndex falls back to 1, not to 0 like the other
                // indexes.
                if(DurakHelper.backgroundIndex < 0 || DurakHelper.backgroundIndex > 3)
                    DurakHelper.backgroundIndex = 1;
                DurakHelper.soundOff =           (preferences.getInt("G.sound", 0) > 0);
                // The default of -1 fails the 0..27 check, so with no saved value the id comes
                // from the device country. For example, a German locale gives 11.
                Texts.languageId =             preferences.getInt("La.la", -1);
                if(Texts.languageId < 0 || Texts.languageId > 27 )
                    Texts.languageId = getCountryId();
                // An empty default leaves the id for loadOrCreateDeviceId to fill.
                DurakHelper.userId =               preferences.getString("G.devId", "");
                class1Games =              preferences.getInt("G.cla1g", 0);
                class1Wins =               preferences.getInt("G.cla1w", 0);
                class2Games =              preferences.getInt("G.cla2g", 0);
                class2Wins =               preferences.getInt("G.cla2w", 0);
                class3Games =              preferences.getInt("G.cla3g", 0);
                class3Wins =               preferences.getInt("G.cla3w", 0);
                classMGames =              preferences.getInt("G.claMg", 0);
                classMWins =               preferences.getInt("G.claMw", 0);
                per1Games =                preferences.getInt("G.per1g", 0);
                per1Wins =                 preferences.getInt("G.per1w", 0);
                per2Games =                preferences.getInt("G.per2g", 0);
                per2Wins =                 preferences.getInt("G.per2w", 0);
                per3Games =                preferences.getInt("G.per3g", 0);
                per3Wins =                 preferences.getInt("G.per3w", 0);
                perMGames =                preferences.getInt("G.perMg", 0);
                perMWins =                 preferences.getInt("G.perMw", 0);
                // This runs after userId is read from preferences, so an id in the file replaces
                // the stored one. A new id is made, and the file written, only when neither source
                // gives one.
                loadOrCreateDeviceId();
            }
        }catch (Throwable t){
            DurakHelper.logError("A_Pr", t.getMessage());
        }
    }
    //* main funcs *************************************************************


    /************************************************************************
    * Utils
    ************************************************************************/
    public static void exitGame(MainActivity activity){
        try{
            // The game is locked and adStatus is zeroed before disconnecting, so no further
            // drawing or input uses the game during shutdown.
            DurakHelper.game.locked = true;
            DurakHelper.adStatus = 0;
            // The chat player is released and all connections are closed before the activity's own
            // back handling and finish run.
            SoundPlayer.releaseChatPlayer();
            GameO.disconnectAll();
            activity.superOnBackPressed();
            activity.finish();
        }catch (Throwable t){
            DurakHelper.logError("A_Bp2", t.getMessage());
        }
    }
    // Reads the device id from external storage or creates a new one and stores it there
    public static void loadOrCreateDeviceId(){
        File file;
        // The id file sits at the root of external storage, and only its first line is read as the
        // id.
        try{file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/tmi");
            if (file.exists()) {
                try {
                    // Any read failure is swallowed, leaving userId as loaded from preferences.
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    String line = reader.readLine();
                    if(line != null) DurakHelper.userId = line;
                    reader.close();
                }catch (Throwable t){}
            }
            // A device id read from the file wins over a new one. An empty file leaves the id as
            // it was.
            if(DurakHelper.userId.length() != 0)
                return;
            // Each draw takes (int)(Math.random()*52), always 0..51. A draw of 0.5 gives index 26,
            // which is 'A', so an id reads as the package name, a dot and six letters.
            String symbols = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            StringBuilder rnd = new StringBuilder();
            for (int i = 0; i < 6; i++)
                rnd.append(symbols.charAt((int) (Math.random() * symbols.length())));
            // DurakHelper.game must already be set, which onCreate does before syncPreferences
            // runs.
            DurakHelper.userId = DurakHelper.game.getContext().getPackageName() + "."+rnd;
        }catch (Throwable t){
            // When reading or building the id fails, the method returns and nothing is written.
            DurakHelper.logError("A_Gi", t.getMessage());
            return;
        }
        try{
            // false overwrites the file. The id is written without a line break, and readLine
            // still returns it whole. Write failures are swallowed.
            Writer writer = new FileWriter(file, false);
            writer.write(DurakHelper.userId, 0, DurakHelper.userId.length());
            writer.close();
        }catch (Throwable t){}
    }
    public static int getCountryId(){
        // Maps the default locale's country code to a Texts language id by exact, case-sensitive
        // match. Portugal and Brazil share 20, Spain and Mexico share 22, and an empty or unlisted
        // country gives 0.
        try{String country = Locale.getDefault().getCountry();
            if(         country.compareTo("RU") == 0)   return 4;
            else if(    country.compareTo("UA") == 0)   return 1;
            else if(    country.compareTo("BY") == 0)   return 2;
            else if(    country.compareTo("KZ") == 0)   return 3;
            else if(    country.compareTo("LV") == 0)   return 16;
            else if(    country.compareTo("LT") == 0)   return 17;
            else if(    country.compareTo("EE") == 0)   return 8;
            else if(    country.compareTo("HR") == 0)   return 6;
            else if(    country.compareTo("CZ") == 0)   return 5;
            else if(    country.compareTo("DK") == 0)   return 7;
            else if(    country.compareTo("FI") == 0)   return 9;
            else if(    country.compareTo("FR") == 0)   return 10;
            else if(    country.compareTo("DE") == 0)   return 11;
            else if(    country.compareTo("GR") == 0)   return 12;
            else if(    country.compareTo("HU") == 0)   return 13;
            else if(    country.compareTo("IS") == 0)   return 14;
            else if(    country.compareTo("IT") == 0)   return 15;
            else if(    country.compareTo("NL") == 0)   return 18;
            else if(    country.compareTo("PL") == 0)   return 19;
            else if(    country.compareTo("SI") == 0)   return 21;
            else if(    country.compareTo("SE") == 0)   return 23;
            else if(    country.compareTo("TH") == 0)   return 24;
            else if(    country.compareTo("CN") == 0)   return 25;
            else if(    country.compareTo("JP") == 0)   return 26;
            else if(    country.compareTo("KR") == 0)   return 27;
            else if(    country.compareTo("PT") == 0)   return 20;
            else if(    country.compareTo("BR") == 0)   return 20;
            else if(    country.compareTo("ES") == 0)   return 22;
            else if(    country.compareTo("MX") == 0)   return 22;
            else return 0;
        }catch (Throwable t){
            DurakHelper.logError("A_Sl", t.getMessage());
        }
        // Reached only after a failure has been logged, so errors also yield language 0.
        return 0;
    }
    // Sends the win percentages to the server, applies its settings and shows its message, if any
    public static void sendStats(MainActivity activity){
        // The method blocks the calling thread on the network request and on up to 20 one-second
        // sleeps.
        try{String message = "";
            if(DurakHelper.isOnline()) {
                // The name comes first, then eight percentages in the order class1, class2,
                // class3, classM, per1, per2, per3, perM, each followed by ^. A mode sends 0 until
                // it has more than 20 games. Otherwise integer division rounds down, so 7 wins in
                // 21 games gives 100*7/21 = 33.
                StringBuilder stats = new StringBuilder()
                    .append(DurakHelper.playerName).append("^")
                    .append(class1Games > 20 ? Integer.valueOf(100 * class1Wins / class1Games) : "0").append("^")
                    .append(class2Games > 20 ? Integer.valueOf(100 * class2Wins / class2Games) : "0").append("^")
                    .append(class3Games > 20 ? Integer.valueOf(100 * class3Wins / class3Games) : "0").append("^")
                    .append(classMGames > 20 ? Integer.valueOf(100 * classMWins / classMGames) : "0").append("^")
                    .append(per1Games > 20 ? Integer.valueOf(100 * per1Wins / per1Games) : "0").append("^")
                    .append(per2Games > 20 ? Integer.valueOf(100 * per2Wins / per2Games) : "0").append("^")
                    .append(per3Games > 20 ? Integer.valueOf(100 * per3Wins / per3Games) : "0").append("^")
                    .append(perMGames > 20 ? Integer.valueOf(100 * perMWins / perMGames) : "0").append("^");
                String response = DurakHelper.sendRequest("log.aspx?a0=log&a1=a1&a2=" + stats);
                if(response.length() > 0) {
                    // split with limit -1 keeps empty trailing fields, so blank values still
                    // count. Nothing is applied unless there are at least nine parts and the first
                    // is OK.
                    String[] parts = response.split("\\|", -1);
                    if (parts.length >= 9 && parts[0].compareTo("OK") == 0) {
                        // Empty host fields leave the current hosts alone.
                        if (parts[1].length() > 0)    DurakHelper.serverHost =   parts[1];
                        if (parts[2].length() > 0)    DurakHelper.fallbackHost = parts[2];
                        // Any non-empty value other than adMob sets useAppodeal to false.
                        if (parts[3].length() > 0)    AdsState.useAppodeal =        parts[3].equals("adMob");
                        // Only the first character of parts[4] counts: '1' sets upgradeLock and
                        // anything else clears it.
                        DurakHelper.upgradeLock =              parts[4].charAt(0) == '1';
                        if (parts[5].length() > 0)    message = parts[5];
                        try {
                            // The preferences are reached through the game view's context because
                            // this method is static. The upgrade flag and parts[6], under the key
                            // best, go into the same activity preferences that syncPreferences
                            // uses.
                            SharedPreferences.Editor editor = ((Activity) DurakHelper.game.getContext()).getPreferences(MODE_PRIVATE).edit();
                            editor.putInt("G.upgrade", DurakHelper.upgradeLock ? 1 : 0);
                            editor.putString("best", parts[6]);
                            editor.apply();
                        }catch(Throwable t){
                            DurakHelper.logError("a_di2", t.getMessage());
                        }
                    }
                }
            }
            if(message.length() > 0){
                // A message waits while game.busy is true, polling once a second for at most 20
                // seconds, and then shows anyway.
                for(int i = 0; i < 20 && DurakHelper.game.busy; i++)
                    try{
                        Thread.sleep(1000);
                    }catch (InterruptedException ignored){}
                dlgMssg.showMessage(message);
            }
        }catch (Throwable t){
            DurakHelper.logError("A_sl", t.getMessage());
        }
    }
    public void openGame(Game game, String deckCode){
        // A null game is ignored. When a game view already exists, two posts are queued at 0 ms
        // and 300 ms, and the new game opens at 600 ms, so the earlier posts run first.
        if(game == null)   return;
        if(DurakHelper.game != null){
            new Handler(getMainLooper()).post(new TableStep(2));
            new Handler(getMainLooper()).postDelayed(new TableStep(3), 300);
        }
        new Handler(getMainLooper()).postDelayed(new n_2(this, game, deckCode, 3), 600);
    }
    // Lets exitGame skip the confirmation dialog of onBackPressed
    private void superOnBackPressed(){
        super.onBackPressed();
    }
    //* utils *****************************************************************
}//MainActivity
