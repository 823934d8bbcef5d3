/*
 * Package-private class with no members, fields or behavior.
 */
package com.solravia.video_player;

class EmptyPlaceholder {
}
