// Stand-in for the Play services class of this name, which can't be had here: ImageManager only
// names it as a field type, so it is empty.
package com.google.android.gms.internal;

public class km {
}
