package com.elsadex.airdefender;

/**
 * This class is a trigger class to inform data binding to create certain classes that it cannot
 * detect otherwise.
 */
public class DataBindingTriggerClass {
}
