// Replacement for com.vector.update_app (not served): the new version parsed from the update answer (the caller's parseJson makes it).
package com.vector.update_app;

/**
 * Holds no fields, unlike the library's bean.
 */
public class UpdateAppBean {
}
