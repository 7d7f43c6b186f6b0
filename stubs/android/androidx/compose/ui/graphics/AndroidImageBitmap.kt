// Stand-in for Android's androidx.compose.ui.graphics.AndroidImageBitmap (an ImageBitmap over a
// platform bitmap): here it wraps a desktop ImageBitmap and hands every member on to it.
package androidx.compose.ui.graphics

class AndroidImageBitmap(image: ImageBitmap) : ImageBitmap by image
