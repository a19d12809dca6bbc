/*
 * Supplies one of two WeatherRepository flows on demand, picked by the branch fixed at
 * construction, so one Function0 class can back both values.
 */
package com.cylara.news.data.repository;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class WeatherFlowSource implements Function0 {
    public final int branch;
    public final WeatherRepository weatherRepository;

    public WeatherFlowSource(WeatherRepository weatherRepository, int branch) {
        this.branch = branch;
        this.weatherRepository = weatherRepository;
    }

    @Override
    public final Object invoke() {
        // branch 0 builds the source flow; any other branch builds the location weather flow on top of it
        switch (branch) {
            case 0: {
                // A new SharedFlowImpl is created and passed, with the repository, to
                // WeatherRepository$currentSourceFlow$2$1; that coroutine lambda goes to
                // BuildersKt.c along with the repository's scope, and the flow is returned right
                // away.
                SharedFlowImpl sourceFlow = SharedFlowKt.b(1, 0, null, 6);
                WeatherRepository weatherRepository = this.weatherRepository;
                BuildersKt.c(weatherRepository.scope, null, null, new WeatherRepository$currentSourceFlow$2$1(weatherRepository, sourceFlow, null), 3);
                return sourceFlow;
            }
            default: {
                WeatherRepository weatherRepository = this.weatherRepository;
                // Passes getCurrentSourceFlow with the flatMapLatest lambda to FlowKt.C, then
                // passes that result with the repository scope to FlowKt.z. For example, branch 1
                // and branch 5 both reach this path and get the same kind of flow.
                return FlowKt.z(FlowKt.C(weatherRepository.getCurrentSourceFlow(), new WeatherRepository$currentLocationWeatherFlow_delegate$lambda$6$$inlined$flatMapLatest$1(3, null)), weatherRepository.scope, SharingStarted.Companion.b, 1);
            }
        }
    }
}
