// Stand-in for the Unity engine's game activity: the engine is not part of this project, so this
// activity only gives the launch screen something to hand over to and the plug-ins an activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
