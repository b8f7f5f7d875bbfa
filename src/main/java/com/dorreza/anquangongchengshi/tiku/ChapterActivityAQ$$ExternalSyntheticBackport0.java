/*
 * Declares an empty final class with no members in this package.
 */
package com.dorreza.anquangongchengshi.tiku;

public final class ChapterActivityAQ$$ExternalSyntheticBackport0 {
}
