package device.info;

import com.google.android.gms.measurement.internal.s_2;

/**
 * Maps raw model names to fixed labels. The first matching rule wins, so the order of checks
 * decides the result.
 */
public final class ModelNameMapper {

  public static final ModelNameMapper instance;

  public s_2 parser;

  static {
    ModelNameMapper mapper = new ModelNameMapper();
    try {
      // A failure is only printed and parser stays null. The LD, VPC and substring rules before
      // the parser calls do not use it.
      mapper.parser = new s_2(11);
    } catch (Exception e) {
      e.printStackTrace();
    }
    instance = mapper;
  }

  /**
   * originName must not be null; the first check calls startsWith on it.
   */
  public String mapModelName(String originName) {
    s_2 tempParser = this.parser;

    // if starts with LD
    if (originName.startsWith("LD")) {
      return "dvLED";
    }

    // if starts with VPC
    if (originName.startsWith("VPC")) {
      // Any VPC name containing A31 anywhere maps to VPC_A31; every other VPC name maps to
      // VPC01_AN.
      if (originName.contains("A31")) {
        return "VPC_A31";
      }

      return "VPC01_AN";
    }

    if (originName.contains("SA05A")) {
      return "VPC01_AN";
    }

    if (originName.contains("VSD")) {
      return "VSD243";
    }

    // Must precede the VBS check, since every VBS200 name also contains VBS.
    if (originName.contains("VBS200")) {
      return "VBS200";
    }

    if (originName.contains("VBS")) {
      return "VBS100";
    }

    // if starts with IFP
    if (tempParser.k(originName).equals("IFP")) {
      if (tempParser.f(originName).startsWith("70")) {
        return "IFP70";
      }

      if (tempParser.f(originName).startsWith("63")) {
        return "IFP63";
      }

      if (tempParser.f(originName).startsWith("62")) {
        return "IFP62";
      }

      if (tempParser.f(originName).startsWith("60")) {
        return "IFP60";
      }

      if (tempParser.f(originName).startsWith("53")) {
        return "IFP53";
      }

      // The "52-2" and "52-1C" checks must stay before "52", which would otherwise catch them as
      // IFP52_K.
      if (tempParser.f(originName).startsWith("52-2")) {
        return "IFP52_2";
      }

      if (tempParser.f(originName).startsWith("52-1C")) {
        return "IFP52_1C";
      }

      if (tempParser.f(originName).startsWith("52")) {
        return "IFP52_K";
      }

      if (tempParser.f(originName).startsWith("51")) {
        return "IFP51";
      }

      if (tempParser.f(originName).startsWith("34")) {
        return "IFP34";
      }

      if (tempParser.f(originName).startsWith("35")) {
        return "IFP35";
      }

      if (tempParser.f(originName).startsWith("41")) {
        return "IFP41";
      }

      // The "50-" variants must stay before the plain "50" check. Example: f gives "50-3…" and i
      // gives "98", so the result is IFP50_3_9850.
      if (tempParser.f(originName).startsWith("50-4")) {
        return "IFP50_4_9850";
      }

      if (tempParser.f(originName).startsWith("50-5")) {
        return "IFP50_5";
      }

      if (tempParser.f(originName).startsWith("50-3")) {
        if (tempParser.i(originName).equals("98")) {
          return "IFP50_3_9850";
        } 

        return "IFP50_3";
      }

      if (tempParser.f(originName).startsWith("50-2")) {
        return "IFP50_2";
      }

      if (tempParser.f(originName).startsWith("50-T")) {
        return "IFP50_T";
      }

      if (tempParser.f(originName).startsWith("50")) {
        return "IFP50";
      }

      if (tempParser.f(originName).startsWith("32")) {
        return "IFP32";
      }

      if (tempParser.f(originName).startsWith("33")) {
        return "IFP33";
      }

      if (tempParser.f(originName).startsWith("30")) {
        return "IFP30";
      }

      if (tempParser.f(originName).startsWith("20")) {
        return "IFP4320";
      }

      if (tempParser.f(originName).startsWith("10")) {
        return "IFP2410";
      }

      // b is checked only when no f prefix matched. A "92" without "UW" falls through to
      // Undefined.
      if (tempParser.b(originName).startsWith("92")) {
        if (tempParser.b(originName).contains("UW")) {
          return "IFP92UW";
        }
      } else  if (tempParser.b(originName).startsWith("110")) {
        return "IFP110";
      } else if (tempParser.b(originName).startsWith("105")) {
        if (tempParser.b(originName).contains("UW")) {
          return "IFP105UW";
        }

        return "IFP105S";
      }
    } else if (tempParser.k(originName).equals("CDE")) {
      if (tempParser.f(originName).startsWith("12")) {
        return "CDE12";
      } else if (tempParser.f(originName).startsWith("30")) {
        return "CDE30";
      } else if (tempParser.f(originName).startsWith("31")) {
        return "CDE31";
      } else if (tempParser.f(originName).startsWith("20")) {
        // Sizes 43 and 55 map to CDE20_KTC; any other "20" maps to CDE20_CVTE.
        if (tempParser.i(originName).equals("43") || tempParser.i(originName).equals("55")) {
          return "CDE20_KTC";
        }

        return "CDE20_CVTE";
      } else if (tempParser.f(originName).startsWith("98")) {
        return "CDE9800";
      } else if (tempParser.b(originName).startsWith("31")) {
        return "CDE31";
      } else if (tempParser.b(originName).startsWith("92")) {
        return "CDE92UW";
      } else if (tempParser.b(originName).startsWith("105")) {
        return "CDE105UW";
      }
    }

    // Returned for every unmatched name, including IFP and CDE names that no branch catches.
    return "Undefined";
  }
}
