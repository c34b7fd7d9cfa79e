// Stand-in for Google Play Games' AchievementsClient (play-services-games, not served by any
// registry here). Only the member the project calls; unlock keeps the id in
// Games.unlockedAchievements, the same list Games.Achievements.unlock uses.
package com.google.android.gms.games;

public class AchievementsClient {

    AchievementsClient() {
    }

    public void unlock(String id) {
        Games.unlockedAchievements.add(id);
    }
}
