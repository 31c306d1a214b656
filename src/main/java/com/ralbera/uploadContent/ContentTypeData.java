package com.ralbera.uploadContent;

/**
 * One content type of the school; the screen lists its own type names, so no field is read.
 */
public class ContentTypeData {
}
