package com.appodeal.ads.services.event_service.internal;

import android.content.Context;
import android.media.MediaPlayer;

import app.cardlayout.DurakHelper;

/**
 * The game's sound player. playRaw plays a raw sound; the other calls play the raw sound named for
 * their moment, and a spoken line by its speaker: "<line>__1" for a male voice, "<line>__0" for a
 * female one (the gender digit of the player names). A sound without a resource stays silent, and
 * nothing sounds while DurakHelper.soundOff is set. chatPlayer plays the voice chat
 * clips. The class also carries the SDK log helpers that the library fragments call.
 */
public class SoundPlayer {
    /**
     * Null until prepareChatPlayer and again after releaseChatPlayer.
     */
    public static MediaPlayer chatPlayer = null;
    /** Where the SDK's analytics events go (app.actionbar.DispatchTask kind 2). */
    public static String eventsUrl = "";
    /** Whether the SDK's debug lines are printed. */
    public static boolean printDebug;

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /** Logs the parts joined without separators. */
    public static void debugJoined(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        android.util.Log.d(tag, message.toString());
    }

    /** Before a new game: makes sure the chat clip player exists. */
    public static void prepareChatPlayer() {
        if (chatPlayer == null) {
            chatPlayer = new MediaPlayer();
        }
    }

    /** On exit: releases the chat clip player. */
    public static void releaseChatPlayer() {
        try {
            if (chatPlayer != null) {
                // A failing release is ignored; the field is cleared either way, so the next
                // prepare makes a new player.
                chatPlayer.release();
            }
        } catch (Throwable th) {
        }
        chatPlayer = null;
    }

    public static void playRaw(int rawId) {
        // getIdentifier gives 0 for a name without a resource, so such sounds stay silent.
        if (DurakHelper.soundOff || DurakHelper.game == null || rawId == 0) {
            return;
        }
        try {
            // Each sound gets its own player, released when it completes, so sounds may overlap;
            // create gives null when the sound cannot be played.
            MediaPlayer player = MediaPlayer.create(DurakHelper.game.getContext(), rawId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Throwable th) {
            DurakHelper.logDebug("snd", th.getMessage());
        }
    }

    private static void play(String name) {
        // Without a table there is no context to look the name up in.
        if (DurakHelper.game == null) {
            return;
        }
        Context context = DurakHelper.game.getContext();
        playRaw(context.getResources().getIdentifier(name, "raw", context.getPackageName()));
    }

    private static void say(String line, boolean male) {
        // say("take", true) plays "take__1".
        play(line + (male ? "__1" : "__0"));
    }

    /** The card cannot be played there. */
    public static void playNo() {
        play("no");
    }

    /** The local player's turn to attack. */
    public static void playGo() {
        play("go");
    }

    /** The game is over, won or lost. */
    public static void playGameOver(boolean success) {
        play(success ? "win" : "lose");
    }

    /** The attacker to a defender who takes the cards. */
    public static void sayTake(boolean male) {
        say("take", male);
    }

    /** A defender who takes the cards. */
    public static void sayTaking(boolean male) {
        say("taking", male);
    }

    /** The passer when the defence held ("bito"). */
    public static void sayBito(boolean male) {
        say("bito", male);
    }

    /** A player with nothing more to throw in. */
    public static void sayEnough(boolean male) {
        say("enough", male);
    }

    /** A player who starts throwing in to a taking defender. */
    public static void sayMore(boolean male) {
        say("more", male);
    }

    /** A defender who has played the last card of the hand. */
    public static void sayOut(boolean male) {
        say("out", male);
    }

    /** A lead, by the rank of its card (0..8). */
    public static void sayLead(int rank, boolean male) {
        say("lead" + rank, male);
    }

    /** A transfer, by the rank of its card (0..8). */
    public static void sayPass(int rank, boolean male) {
        say("pass" + rank, male);
    }
}
