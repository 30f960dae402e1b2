/*
 * Declares an empty class with no fields or methods.
 */
package com.obvelix.FuzhuReader.activity.myincome;

public class MyincomeModel {
}
