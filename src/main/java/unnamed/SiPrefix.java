package unnamed;

/* Enum that represents a scale prefix about an integral power of 10 */
public enum SiPrefix {
  // Ordered from the largest power of ten to the smallest
  yotta, zetta, exa, peta, tera, giga, mega, kilo, hecto, deca, one, deci,
  centi,
  milli, micro, nano, pico, femto, atto, zepto, yocto
}
