/*
 * Declares an empty final class with no fields or methods.
 */
package com.PeldaTro.Love.photoframes.Editor;

public final class VisionDetRet {
}
