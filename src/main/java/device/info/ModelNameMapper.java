/*
 * Turns a raw model name into a fixed device-type label by trying ordered rules, and the first
 * rule that matches wins. It first applies prefix and substring checks on the whole name. It then
 * applies rules for the "IFP" and "CDE" series, using the ModelNameSplitter that the static block
 * builds once for the shared instance. Any name that matches no rule gives "Undefined". If the
 * splitter constructor throws, the stack trace is printed and the instance is still published.
 */
package device.info;

import com.google.android.gms.measurement.internal.ModelNameSplitter;

public final class ModelNameMapper {

  /**
   * The single shared mapper that DeviceInfoPlugin calls for getDeviceType.
   */
  public static final ModelNameMapper instance;

  public ModelNameSplitter parser;

  static {
    ModelNameMapper mapper = new ModelNameMapper();
    try {
      mapper.parser = new ModelNameSplitter(11);
    } catch (Exception e) {
      e.printStackTrace();
    }
    instance = mapper;
  }

  /**
   * All checks are case-sensitive. Example: "VPC-A31X" starts with "VPC" and contains "A31", so it
   * gives VPC_A31. "XSA05A" skips both prefix rules and then matches the "SA05A" substring check,
   * giving VPC01_AN.
   */
  public String mapModelName(String originName) {
    // if starts with LD
    if (originName.startsWith("LD")) {
      return "dvLED";
    }

    // if starts with VPC
    if (originName.startsWith("VPC")) {
      if (originName.contains("A31")) {
        return "VPC_A31";
      }

      return "VPC01_AN";
    }

    // This check and the ones below match anywhere in the name, not only at its start.
    if (originName.contains("SA05A")) {
      return "VPC01_AN";
    }

    if (originName.contains("VSD")) {
      return "VSD243";
    }

    // "VBS200" must be checked before "VBS" because every name containing "VBS200" also contains
    // "VBS"; in the reverse order it would map to VBS100.
    if (originName.contains("VBS200")) {
      return "VBS200";
    }

    if (originName.contains("VBS")) {
      return "VBS100";
    }

    // if starts with IFP
    if (parser.series(originName).equals("IFP")) {
      if (parser.afterSize(originName).startsWith("70")) {
        return "IFP70";
      }

      if (parser.afterSize(originName).startsWith("63")) {
        return "IFP63";
      }

      if (parser.afterSize(originName).startsWith("62")) {
        return "IFP62";
      }

      if (parser.afterSize(originName).startsWith("60")) {
        return "IFP60";
      }

      if (parser.afterSize(originName).startsWith("53")) {
        return "IFP53";
      }

      // "52-2" and "52-1C" must come before the plain "52" check, or they would map to IFP52_K.
      // Example: afterSize "52-1C…" gives IFP52_1C.
      if (parser.afterSize(originName).startsWith("52-2")) {
        return "IFP52_2";
      }

      if (parser.afterSize(originName).startsWith("52-1C")) {
        return "IFP52_1C";
      }

      if (parser.afterSize(originName).startsWith("52")) {
        return "IFP52_K";
      }

      if (parser.afterSize(originName).startsWith("51")) {
        return "IFP51";
      }

      if (parser.afterSize(originName).startsWith("34")) {
        return "IFP34";
      }

      // None of "34", "35" and "41" is a prefix of another, so their order among themselves does
      // not change the result.
      if (parser.afterSize(originName).startsWith("35")) {
        return "IFP35";
      }

      if (parser.afterSize(originName).startsWith("41")) {
        return "IFP41";
      }

      // The "50-" variants must stay before the plain "50" check. Example: afterSize gives "50-3…"
      // and sizeDigits gives "98", so the result is IFP50_3_9850.
      if (parser.afterSize(originName).startsWith("50-4")) {
        return "IFP50_4_9850";
      }

      if (parser.afterSize(originName).startsWith("50-5")) {
        return "IFP50_5";
      }

      if (parser.afterSize(originName).startsWith("50-3")) {
        if (parser.sizeDigits(originName).equals("98")) {
          return "IFP50_3_9850";
        } 

        return "IFP50_3";
      }

      if (parser.afterSize(originName).startsWith("50-2")) {
        return "IFP50_2";
      }

      if (parser.afterSize(originName).startsWith("50-T")) {
        return "IFP50_T";
      }

      if (parser.afterSize(originName).startsWith("50")) {
        return "IFP50";
      }

      if (parser.afterSize(originName).startsWith("32")) {
        return "IFP32";
      }

      if (parser.afterSize(originName).startsWith("33")) {
        return "IFP33";
      }

      if (parser.afterSize(originName).startsWith("30")) {
        return "IFP30";
      }

      // These two labels do not repeat the matched digits: "20" gives IFP4320 and "10" gives
      // IFP2410.
      if (parser.afterSize(originName).startsWith("20")) {
        return "IFP4320";
      }

      if (parser.afterSize(originName).startsWith("10")) {
        return "IFP2410";
      }

      // afterSeries is checked only when no afterSize prefix matched. A "92" without "UW" falls
      // through to Undefined.
      if (parser.afterSeries(originName).startsWith("92")) {
        if (parser.afterSeries(originName).contains("UW")) {
          return "IFP92UW";
        }
      } else  if (parser.afterSeries(originName).startsWith("110")) {
        return "IFP110";
      } else if (parser.afterSeries(originName).startsWith("105")) {
        if (parser.afterSeries(originName).contains("UW")) {
          return "IFP105UW";
        }

        return "IFP105S";
      }
    } else if (parser.series(originName).equals("CDE")) {
      if (parser.afterSize(originName).startsWith("12")) {
        return "CDE12";
      } else if (parser.afterSize(originName).startsWith("30")) {
        return "CDE30";
      } else if (parser.afterSize(originName).startsWith("31")) {
        return "CDE31";
      } else if (parser.afterSize(originName).startsWith("20")) {
        if (parser.sizeDigits(originName).equals("43") || parser.sizeDigits(originName).equals("55")) {
          return "CDE20_KTC";
        }

        return "CDE20_CVTE";
      } else if (parser.afterSize(originName).startsWith("98")) {
        return "CDE9800";
      } else if (parser.afterSeries(originName).startsWith("31")) {
        return "CDE31";
      } else if (parser.afterSeries(originName).startsWith("92")) {
        return "CDE92UW";
      } else if (parser.afterSeries(originName).startsWith("105")) {
        return "CDE105UW";
      }
    }

    // Reached by any series other than "IFP" or "CDE", and by IFP or CDE names that match no rule
    // in their branch.
    return "Undefined";
  }
}
