/**
 * Applies ParametersAndReturnsNonnull once to the whole com.weather.pangea.dal package instead of
 * to each class.
 */
@ParametersAndReturnsNonnull
package com.weather.pangea.dal;

import com.weather.pangea.annotations.ParametersAndReturnsNonnull;
