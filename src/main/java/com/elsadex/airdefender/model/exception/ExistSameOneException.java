/*
 * Checked exception with no fields and only the default constructor.
 */
package com.elsadex.airdefender.model.exception;

public class ExistSameOneException extends Exception {
}
