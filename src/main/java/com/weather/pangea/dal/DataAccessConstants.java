/*
 * Holds no members; the private constructor and final class block instantiation and subclassing.
 */
package com.weather.pangea.dal;

public final class DataAccessConstants {

    private DataAccessConstants() {
    }
}
