// Stand-in for the X1 player SDK's ad data (a native SDK that can't be had): the fields
// X1PlayerActivity reads.
package com.galnefen.media;

/**
 * The ad regions carried by the stream.
 */
public class ADDatas {
    public int regionCount;
    public ADData[] ads = new ADData[0];
}
