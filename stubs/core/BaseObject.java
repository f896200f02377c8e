// Stand-in for the Play services base object that zao extends.
package core;

public class BaseObject {
}
