// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served by any registry
// here). The project only passes it on to Games.getAchievementsClient, so it has no members.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
