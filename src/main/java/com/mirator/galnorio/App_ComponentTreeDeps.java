/*
 * Empty final class with no members, so it has no behaviour of its own beyond its name.
 */
package com.mirator.galnorio;

public final class App_ComponentTreeDeps {}
