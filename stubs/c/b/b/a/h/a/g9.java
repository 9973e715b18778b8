package c.b.b.a.h.a;

/** Stand-in for the ads SDK's mediation adapter creator; the stand-in loader needs none. */
public class g9 {
}
