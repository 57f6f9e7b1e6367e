// Stand-in for the Aliyun player SDK (a video player, not served): the definitions a VOD source may ask for.
package com.aliyun.player.source;

public enum Definition { DEFINITION_AUTO }
