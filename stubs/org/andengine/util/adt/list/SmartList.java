/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
}
