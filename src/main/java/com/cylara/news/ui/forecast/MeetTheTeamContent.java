/*
 * Replays MeetTheTeamCardInternal with a stored modifier, team data and action callback. Both
 * switch branches make the identical call, so kind has no effect on what is rendered.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.network.model.MeetTheTeam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeetTheTeamContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final MeetTheTeam team;
    /**
     * Handed to the card as is. This class never calls it.
     */
    public final Function1 onAction;
    public final int changedFlags;

    public MeetTheTeamContent(Modifier modifier, MeetTheTeam team, Function1 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.team = team;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Bit 0 is forced on before updateChangedFlags, so a stored 2 becomes 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MeetTheTeamKt.MeetTheTeamCardInternal(this.modifier, this.team, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MeetTheTeamKt.MeetTheTeamCardInternal(this.modifier, this.team, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
