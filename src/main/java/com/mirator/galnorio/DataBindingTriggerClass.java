package com.mirator.galnorio;

/**
 * Class that triggers the generation of the binding library.
 */
public class DataBindingTriggerClass {

}
