/*
 * An empty class in the app package, with no fields or methods.
 */
package cn.mc.edu;

public class DataBindingInfo {
}
