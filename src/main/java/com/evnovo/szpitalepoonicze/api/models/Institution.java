/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.evnovo.szpitalepoonicze.api.models;

public class Institution {
}
