package com.obnero.sunset.igcw;

public final class R {

}
