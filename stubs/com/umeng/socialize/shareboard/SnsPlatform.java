package com.umeng.socialize.shareboard;

/** Stand-in for the Umeng share SDK's share-board entry. */
public class SnsPlatform {
}
