/*
 * An empty public class with no fields or methods.
 */
package com.torvivik.scsm;

public class DataBindingTriggerClass {}
