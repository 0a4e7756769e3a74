// Stand-in for the X1 player SDK's ad region (a native SDK that can't be had): the fields
// X1PlayerActivity reads.
package com.galnefen.media;

/**
 * One ad region of the video: where it was and where it is drawn, and its ad ids.
 */
public class ADData {
    public short originTop;
    public short originLeft;
    public short originWidth;
    public short originHeight;
    public short Top;
    public short Left;
    public short Width;
    public short Height;
    public int adCount;
    public int[] IDs = new int[0];
}
