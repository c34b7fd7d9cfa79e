// Stand-in for Google Play Games (play-services-games, not served by any registry here).
// Only the members the project calls. It answers as a signed-in player would, and keeps what it
// was sent in memory so a caller can see it:
//   Games.unlockedAchievements - every achievement id sent to unlock, in order (repeats included);
//   Games.submittedScores      - leaderboard id -> every score submitted to it, in order.
// getAchievementsIntent / getLeaderboardIntent return a plain Intent naming what to show.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Games {

    /**
     * Plain Strings here; Play Games' Games.API is an Api object and SCOPE_GAMES a Scope.
     */
    public static final String API = "com.google.android.gms.games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final List<String> unlockedAchievements =
            Collections.synchronizedList(new ArrayList<String>());
    public static final Map<String, List<Long>> submittedScores =
            Collections.synchronizedMap(new LinkedHashMap<String, List<Long>>());

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    /**
     * A class with static methods here; in Play Games, Games.Achievements and Games.Leaderboards
     * are static fields holding interface instances, so calls read the same.
     */
    public static final class Achievements {
        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String id) {
            unlockedAchievements.add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            synchronized (submittedScores) {
                List<Long> scores = submittedScores.get(leaderboardId);
                if (scores == null) {
                    scores = new ArrayList<Long>();
                    submittedScores.put(leaderboardId, scores);
                }
                scores.add(score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }
}
