/*
 * Gives other code fixed int identifiers under Java names, read as StringResourceIds followed by
 * the field name. The first block binds literal values to names that spell the same value in
 * hexadecimal. The second block binds readable names to the fields of the same name under
 * R.string. The class has no methods, no mutable state and no required call order: every member is
 * a public static final int read directly. The literal members are constant variables, so their
 * values are copied into each class that reads them when that class is compiled.
 */
package app.resources;

/**
 * Every member is static, and final prevents subclassing. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance would carry no fields of its own. Across the
 * literal block the smallest value is resId7f13001e = 2131951646 and the largest is resId7f130b55
 * = 2131954517, a span of 2871. Both ends sit below Integer.MAX_VALUE = 2147483647 with 15,529,130
 * to spare, so each literal compiles as a plain int with no L suffix.
 */
public final class StringResourceIds {

    /**
     * Most rows hold seven constants, separated by blank lines, and the layout has no effect on
     * values because each field is reached by name. In this row the values rise from left to
     * right, from 2131951821 to 2131954393. The name suffix spells the value in hexadecimal:
     * 0x7f1300cd = 0x7f130000 (2131951616) + 0xcd (205) = 2131951821. Editing a number without
     * renaming the field leaves a name that spells a different value than it holds.
     */
    public static final int resId7f1300cd = 2131951821;
    public static final int resId7f130240 = 2131952192;
    public static final int resId7f13037b = 2131952507;
    public static final int resId7f13069b = 2131953307;
    public static final int resId7f130792 = 2131953554;
    public static final int resId7f130983 = 2131954051;
    public static final int resId7f130ad9 = 2131954393;

    /**
     * The naming rule traced once more: 0x24f is 591, and 2131951616 + 591 = 2131952207, which is
     * the value of resId7f13024f. Because these are constant variables, a changed literal reaches
     * a reading class only after that class is recompiled too. A deleted field also leaves already
     * compiled readers running with the old number.
     */
    public static final int resId7f1300d1 = 2131951825;
    public static final int resId7f13024f = 2131952207;
    public static final int resId7f130385 = 2131952517;
    public static final int resId7f1306a0 = 2131953312;
    public static final int resId7f130793 = 2131953555;
    public static final int resId7f130995 = 2131954069;
    public static final int resId7f130ade = 2131954398;

    /**
     * Reading one of these constants does not trigger initialization of StringResourceIds, because
     * Java treats a read of a constant variable as a fixed value, not as a field access at run
     * time. For example, resId7f130ae0 is 2131951616 + 0xae0 (2784) = 2131954400.
     */
    public static final int resId7f1300d3 = 2131951827;
    public static final int resId7f130250 = 2131952208;
    public static final int resId7f130386 = 2131952518;
    public static final int resId7f1306a1 = 2131953313;
    public static final int resId7f130794 = 2131953556;
    public static final int resId7f130996 = 2131954070;
    public static final int resId7f130ae0 = 2131954400;

    /**
     * Because they are constant expressions, these fields can label the cases of a switch on an
     * int. Two fields with equal values could not both appear in one switch, since duplicate case
     * labels do not compile. Here resId7f1307a3 = 2131951616 + 0x7a3 (1955) = 2131953571.
     */
    public static final int resId7f1300d4 = 2131951828;
    public static final int resId7f130251 = 2131952209;
    public static final int resId7f130387 = 2131952519;
    public static final int resId7f1306a5 = 2131953317;
    public static final int resId7f1307a3 = 2131953571;
    public static final int resId7f130999 = 2131954073;
    public static final int resId7f130ae2 = 2131954402;

    /**
     * Values this close to the int limit overflow under arithmetic. Doubling resId7f1300d6 gives
     * 2131951830 × 2 = 4263903660, which wraps to 4263903660 − 4294967296 = −31063636. Compare or
     * store these values, and widen to long before adding, scaling or subtracting them.
     */
    public static final int resId7f1300d6 = 2131951830;
    public static final int resId7f130257 = 2131952215;
    public static final int resId7f13038d = 2131952525;
    public static final int resId7f1306a6 = 2131953318;
    public static final int resId7f1307aa = 2131953578;
    public static final int resId7f13099a = 2131954074;
    public static final int resId7f130ae5 = 2131954405;

    /**
     * resId7f1300e0 adds 0xe0 (224) to the shared 0x7f130000, giving 2131951840. At the right end
     * of the row, resId7f130ae8 adds 0xae8 (2792), giving 2131954408. The gap between them, 2568,
     * equals 0xae8 − 0xe0, so the names keep differences as well as values.
     */
    public static final int resId7f1300e0 = 2131951840;
    public static final int resId7f13025a = 2131952218;
    public static final int resId7f13038e = 2131952526;
    public static final int resId7f1306a7 = 2131953319;
    public static final int resId7f1307ab = 2131953579;
    public static final int resId7f13099e = 2131954078;
    public static final int resId7f130ae8 = 2131954408;

    public static final int resId7f1300e1 = 2131951841;
    public static final int resId7f13025b = 2131952219;
    public static final int resId7f13038f = 2131952527;
    public static final int resId7f1306ac = 2131953324;
    public static final int resId7f1307b0 = 2131953584;
    public static final int resId7f1309a0 = 2131954080;
    public static final int resId7f130afa = 2131954426;

    public static final int resId7f1300e3 = 2131951843;
    public static final int resId7f130260 = 2131952224;
    public static final int resId7f130390 = 2131952528;
    public static final int resId7f1306ad = 2131953325;
    public static final int resId7f1307b1 = 2131953585;
    public static final int resId7f1309a4 = 2131954084;
    public static final int resId7f130afe = 2131954430;

    public static final int resId7f1300e7 = 2131951847;
    public static final int resId7f130263 = 2131952227;
    public static final int resId7f130391 = 2131952529;
    public static final int resId7f1306ae = 2131953326;
    public static final int resId7f1307c3 = 2131953603;
    public static final int resId7f1309b0 = 2131954096;
    public static final int resId7f130aff = 2131954431;

    /**
     * resId7f1300f8 (0xf8 = 248, value 2131951864) sits below resId7f1300e7 (0xe7 = 231, value
     * 2131951847) in the first column, 17 apart. Column position is cosmetic: the compiler sees
     * only names and values.
     */
    public static final int resId7f1300f8 = 2131951864;
    public static final int resId7f13026f = 2131952239;
    public static final int resId7f130392 = 2131952530;
    public static final int resId7f1306e7 = 2131953383;
    public static final int resId7f1307cb = 2131953611;
    public static final int resId7f1309b1 = 2131954097;
    public static final int resId7f130b00 = 2131954432;

    public static final int resId7f1300fd = 2131951869;
    public static final int resId7f130270 = 2131952240;
    public static final int resId7f130393 = 2131952531;
    public static final int resId7f1306e8 = 2131953384;
    public static final int resId7f1307d9 = 2131953625;
    public static final int resId7f1309bd = 2131954109;
    public static final int resId7f130b01 = 2131954433;

    public static final int resId7f130100 = 2131951872;
    public static final int resId7f130271 = 2131952241;
    public static final int resId7f130394 = 2131952532;
    public static final int resId7f1306e9 = 2131953385;
    public static final int resId7f1307db = 2131953627;
    public static final int resId7f1309be = 2131954110;
    public static final int resId7f130b02 = 2131954434;

    public static final int resId7f130101 = 2131951873;
    public static final int resId7f130272 = 2131952242;
    public static final int resId7f130395 = 2131952533;
    public static final int resId7f1306eb = 2131953387;
    public static final int resId7f1307dc = 2131953628;
    public static final int resId7f1309bf = 2131954111;
    public static final int resId7f130b04 = 2131954436;

    /**
     * The third column jumps here. resId7f130395 in the row above is 0x395 (917), or 2131952533,
     * while resId7f13055f is 0x55f (1375), or 2131952991, a step of 458. Nothing in the class
     * requires consecutive numbers, so gaps like this need no handling.
     */
    public static final int resId7f130102 = 2131951874;
    public static final int resId7f130273 = 2131952243;
    public static final int resId7f13055f = 2131952991;
    public static final int resId7f1306f9 = 2131953401;
    public static final int resId7f1307e3 = 2131953635;
    public static final int resId7f1309c0 = 2131954112;
    public static final int resId7f130b05 = 2131954437;

    public static final int resId7f130107 = 2131951879;
    public static final int resId7f130274 = 2131952244;
    public static final int resId7f130560 = 2131952992;
    public static final int resId7f1306fa = 2131953402;
    public static final int resId7f1307e8 = 2131953640;
    public static final int resId7f1309c7 = 2131954119;
    public static final int resId7f130b0e = 2131954446;

    public static final int resId7f130108 = 2131951880;
    public static final int resId7f130275 = 2131952245;
    public static final int resId7f130561 = 2131952993;
    public static final int resId7f1306fb = 2131953403;
    public static final int resId7f1307ed = 2131953645;
    public static final int resId7f1309ce = 2131954126;
    public static final int resId7f130b0f = 2131954447;

    public static final int resId7f130109 = 2131951881;
    public static final int resId7f130276 = 2131952246;
    public static final int resId7f130562 = 2131952994;
    public static final int resId7f130703 = 2131953411;
    public static final int resId7f1307ef = 2131953647;
    public static final int resId7f1309d0 = 2131954128;
    public static final int resId7f130b10 = 2131954448;

    /**
     * resId7f130b23 = 2131951616 + 0xb23 (2851) = 2131954467. Hex digits in these names are
     * lowercase, and Java identifiers are case-sensitive. A name written resId7f130B23 would
     * therefore be a different identifier that does not resolve, so references must match the case
     * exactly.
     */
    public static final int resId7f130111 = 2131951889;
    public static final int resId7f130277 = 2131952247;
    public static final int resId7f130563 = 2131952995;
    public static final int resId7f13070c = 2131953420;
    public static final int resId7f1307f0 = 2131953648;
    public static final int resId7f1309d1 = 2131954129;
    public static final int resId7f130b23 = 2131954467;

    public static final int resId7f130112 = 2131951890;
    public static final int resId7f130278 = 2131952248;
    public static final int resId7f130564 = 2131952996;
    public static final int resId7f13070d = 2131953421;
    public static final int resId7f1307f1 = 2131953649;
    public static final int resId7f1309d3 = 2131954131;
    public static final int resId7f130b29 = 2131954473;

    public static final int resId7f130116 = 2131951894;
    public static final int resId7f130279 = 2131952249;
    public static final int resId7f130565 = 2131952997;
    public static final int resId7f13070e = 2131953422;
    public static final int resId7f1307f2 = 2131953650;
    public static final int resId7f1309dc = 2131954140;
    public static final int resId7f130b44 = 2131954500;

    public static final int resId7f130117 = 2131951895;
    public static final int resId7f13027a = 2131952250;
    public static final int resId7f130566 = 2131952998;
    public static final int resId7f13071e = 2131953438;
    public static final int resId7f1307fb = 2131953659;
    public static final int resId7f1309dd = 2131954141;
    public static final int resId7f130b54 = 2131954516;

    /**
     * resId7f130120 = 2131951616 + 0x120 (288) = 2131951904, and resId7f130598 = 2131951616 +
     * 0x598 (1432) = 2131953048. Every field is public, so any class in any package may read it,
     * and renaming one breaks the source of each class that uses the old name.
     */
    public static final int resId7f130120 = 2131951904;
    public static final int resId7f130282 = 2131952258;
    public static final int resId7f130598 = 2131953048;
    public static final int resId7f130721 = 2131953441;
    public static final int resId7f1307fc = 2131953660;
    public static final int resId7f1309de = 2131954142;
    public static final int resId7f130b55 = 2131954517;

    /**
     * From this row through the row ending in resId7f1309ef, rows hold six constants instead of
     * seven, which is purely layout. Sample: resId7f1309df = 2131951616 + 0x9df (2527) =
     * 2131954143.
     */
    public static final int resId7f130121 = 2131951905;
    public static final int resId7f130283 = 2131952259;
    public static final int resId7f1305a3 = 2131953059;
    public static final int resId7f130722 = 2131953442;
    public static final int resId7f1307ff = 2131953663;
    public static final int resId7f1309df = 2131954143;

    public static final int resId7f130138 = 2131951928;
    public static final int resId7f13028c = 2131952268;
    public static final int resId7f1305a5 = 2131953061;
    public static final int resId7f130723 = 2131953443;
    public static final int resId7f130800 = 2131953664;
    public static final int resId7f1309e0 = 2131954144;

    public static final int resId7f13013a = 2131951930;
    public static final int resId7f13028d = 2131952269;
    public static final int resId7f1305a6 = 2131953062;
    public static final int resId7f130727 = 2131953447;
    public static final int resId7f130805 = 2131953669;
    public static final int resId7f1309e1 = 2131954145;

    public static final int resId7f13013b = 2131951931;
    public static final int resId7f13028e = 2131952270;
    public static final int resId7f1305a7 = 2131953063;
    public static final int resId7f13072a = 2131953450;
    public static final int resId7f130808 = 2131953672;
    public static final int resId7f1309ef = 2131954159;

    /**
     * This row holds the smallest literal in the class: resId7f13001e = 2131951616 + 0x1e (30) =
     * 2131951646. From here rows hold seven entries again, and the first column restarts low after
     * the rows above reached 0x13b in that column.
     */
    public static final int resId7f13001e = 2131951646;
    public static final int resId7f13013d = 2131951933;
    public static final int resId7f13029c = 2131952284;
    public static final int resId7f1305a8 = 2131953064;
    public static final int resId7f13072b = 2131953451;
    public static final int resId7f13080b = 2131953675;
    public static final int resId7f1309fb = 2131954171;

    public static final int resId7f130021 = 2131951649;
    public static final int resId7f130148 = 2131951944;
    public static final int resId7f13029d = 2131952285;
    public static final int resId7f1305aa = 2131953066;
    public static final int resId7f13072c = 2131953452;
    public static final int resId7f13080c = 2131953676;
    public static final int resId7f130a16 = 2131954198;

    public static final int resId7f130030 = 2131951664;
    public static final int resId7f13014c = 2131951948;
    public static final int resId7f13029e = 2131952286;
    public static final int resId7f1305ac = 2131953068;
    public static final int resId7f13072d = 2131953453;
    public static final int resId7f13080d = 2131953677;
    public static final int resId7f130a18 = 2131954200;

    public static final int resId7f130031 = 2131951665;
    public static final int resId7f13014d = 2131951949;
    public static final int resId7f1302a0 = 2131952288;
    public static final int resId7f1305ad = 2131953069;
    public static final int resId7f13072e = 2131953454;
    public static final int resId7f13080e = 2131953678;
    public static final int resId7f130a52 = 2131954258;

    /**
     * resId7f1305ba = 2131951616 + 0x5ba (1466) = 2131953082. The entry below it, resId7f1305bb,
     * is exactly one more, 2131953083, matching 0x5bb − 0x5ba = 1.
     */
    public static final int resId7f130034 = 2131951668;
    public static final int resId7f13014f = 2131951951;
    public static final int resId7f1302a1 = 2131952289;
    public static final int resId7f1305ba = 2131953082;
    public static final int resId7f13072f = 2131953455;
    public static final int resId7f130813 = 2131953683;
    public static final int resId7f130a53 = 2131954259;

    public static final int resId7f130036 = 2131951670;
    public static final int resId7f13018a = 2131952010;
    public static final int resId7f1302a2 = 2131952290;
    public static final int resId7f1305bb = 2131953083;
    public static final int resId7f130730 = 2131953456;
    public static final int resId7f130814 = 2131953684;
    public static final int resId7f130a54 = 2131954260;

    public static final int resId7f130039 = 2131951673;
    public static final int resId7f13018e = 2131952014;
    public static final int resId7f1302a3 = 2131952291;
    public static final int resId7f1305bc = 2131953084;
    public static final int resId7f130731 = 2131953457;
    public static final int resId7f130815 = 2131953685;
    public static final int resId7f130a79 = 2131954297;

    public static final int resId7f13003b = 2131951675;
    public static final int resId7f130194 = 2131952020;
    public static final int resId7f1302a4 = 2131952292;
    public static final int resId7f1305be = 2131953086;
    public static final int resId7f130736 = 2131953462;
    public static final int resId7f130816 = 2131953686;
    public static final int resId7f130a7f = 2131954303;

    /**
     * resId7f13060f = 2131951616 + 0x60f (1551) = 2131953167. The tie between a name and its
     * number is a convention only: the compiler checks neither, so a mismatch would compile
     * without warning.
     */
    public static final int resId7f13003c = 2131951676;
    public static final int resId7f130195 = 2131952021;
    public static final int resId7f1302a7 = 2131952295;
    public static final int resId7f13060f = 2131953167;
    public static final int resId7f130737 = 2131953463;
    public static final int resId7f13081c = 2131953692;
    public static final int resId7f130aaf = 2131954351;

    public static final int resId7f130044 = 2131951684;
    public static final int resId7f130199 = 2131952025;
    public static final int resId7f1302aa = 2131952298;
    public static final int resId7f13062b = 2131953195;
    public static final int resId7f130743 = 2131953475;
    public static final int resId7f13081e = 2131953694;
    public static final int resId7f130ab8 = 2131954360;

    public static final int resId7f130045 = 2131951685;
    public static final int resId7f13019b = 2131952027;
    public static final int resId7f1302ab = 2131952299;
    public static final int resId7f13062c = 2131953196;
    public static final int resId7f130746 = 2131953478;
    public static final int resId7f13081f = 2131953695;
    public static final int resId7f130abc = 2131954364;

    public static final int resId7f130047 = 2131951687;
    public static final int resId7f13019c = 2131952028;
    public static final int resId7f1302ac = 2131952300;
    public static final int resId7f13062d = 2131953197;
    public static final int resId7f130747 = 2131953479;
    public static final int resId7f130821 = 2131953697;
    public static final int resId7f130ac0 = 2131954368;

    /**
     * resId7f1301a7 = 2131951616 + 0x1a7 (423) = 2131952039. As primitive ints these compare
     * correctly with ==. Once boxed into collections, though, they fall outside the Integer cache
     * range of −128 to 127, so boxed copies must be compared with equals.
     */
    public static final int resId7f130048 = 2131951688;
    public static final int resId7f1301a7 = 2131952039;
    public static final int resId7f1302ad = 2131952301;
    public static final int resId7f13062e = 2131953198;
    public static final int resId7f130748 = 2131953480;
    public static final int resId7f130829 = 2131953705;
    public static final int resId7f130ac1 = 2131954369;

    public static final int resId7f130049 = 2131951689;
    public static final int resId7f1301d7 = 2131952087;
    public static final int resId7f1302ae = 2131952302;
    public static final int resId7f130630 = 2131953200;
    public static final int resId7f130749 = 2131953481;
    public static final int resId7f13082a = 2131953706;
    public static final int resId7f130ac2 = 2131954370;

    public static final int resId7f13004a = 2131951690;
    public static final int resId7f130218 = 2131952152;
    public static final int resId7f1302e7 = 2131952359;
    public static final int resId7f130631 = 2131953201;
    public static final int resId7f13074a = 2131953482;
    public static final int resId7f13082c = 2131953708;
    public static final int resId7f130acc = 2131954380;

    public static final int resId7f13004b = 2131951691;
    public static final int resId7f130219 = 2131952153;
    public static final int resId7f1302f3 = 2131952371;
    public static final int resId7f130633 = 2131953203;
    public static final int resId7f13074b = 2131953483;
    public static final int resId7f13082d = 2131953709;
    public static final int resId7f130acd = 2131954381;

    /**
     * resId7f130061 = 2131951616 + 0x61 (97) = 2131951713, and resId7f130315 = 2131951616 + 0x315
     * (789) = 2131952405. A leading zero digit such as the 0 in 0061 is part of the name, so
     * resId7f13061 would be a different, undeclared identifier.
     */
    public static final int resId7f130061 = 2131951713;
    public static final int resId7f13021d = 2131952157;
    public static final int resId7f130315 = 2131952405;
    public static final int resId7f130634 = 2131953204;
    public static final int resId7f13074c = 2131953484;
    public static final int resId7f13082e = 2131953710;
    public static final int resId7f130ace = 2131954382;

    public static final int resId7f130065 = 2131951717;
    public static final int resId7f130220 = 2131952160;
    public static final int resId7f130316 = 2131952406;
    public static final int resId7f130635 = 2131953205;
    public static final int resId7f13074e = 2131953486;
    public static final int resId7f130830 = 2131953712;
    public static final int resId7f130acf = 2131954383;

    public static final int resId7f13006b = 2131951723;
    public static final int resId7f130222 = 2131952162;
    public static final int resId7f130357 = 2131952471;
    public static final int resId7f130641 = 2131953217;
    public static final int resId7f13074f = 2131953487;
    public static final int resId7f130841 = 2131953729;
    public static final int resId7f130ad0 = 2131954384;

    public static final int resId7f130089 = 2131951753;
    public static final int resId7f130226 = 2131952166;
    public static final int resId7f13035a = 2131952474;
    public static final int resId7f130643 = 2131953219;
    public static final int resId7f130758 = 2131953496;
    public static final int resId7f13086a = 2131953770;
    public static final int resId7f130ad1 = 2131954385;

    /**
     * resId7f1308fa = 2131951616 + 0x8fa (2298) = 2131953914. That is a step of 144 past
     * resId7f13086a (0x86a = 2154, value 2131953770) in the row above.
     */
    public static final int resId7f13008a = 2131951754;
    public static final int resId7f130227 = 2131952167;
    public static final int resId7f13035b = 2131952475;
    public static final int resId7f130644 = 2131953220;
    public static final int resId7f130759 = 2131953497;
    public static final int resId7f1308fa = 2131953914;
    public static final int resId7f130ad2 = 2131954386;

    public static final int resId7f1300a7 = 2131951783;
    public static final int resId7f13022e = 2131952174;
    public static final int resId7f13035d = 2131952477;
    public static final int resId7f130647 = 2131953223;
    public static final int resId7f13075a = 2131953498;
    public static final int resId7f1308fe = 2131953918;
    public static final int resId7f130ad3 = 2131954387;

    public static final int resId7f1300b2 = 2131951794;
    public static final int resId7f130235 = 2131952181;
    public static final int resId7f130361 = 2131952481;
    public static final int resId7f13068a = 2131953290;
    public static final int resId7f13075b = 2131953499;
    public static final int resId7f130961 = 2131954017;
    public static final int resId7f130ad4 = 2131954388;

    public static final int resId7f1300b3 = 2131951795;
    public static final int resId7f130237 = 2131952183;
    public static final int resId7f130362 = 2131952482;
    public static final int resId7f130693 = 2131953299;
    public static final int resId7f13075c = 2131953500;
    public static final int resId7f130962 = 2131954018;
    public static final int resId7f130ad5 = 2131954389;

    /**
     * resId7f130378 = 2131951616 + 0x378 (888) = 2131952504. The next row continues the same
     * column with resId7f130379, one higher at 2131952505.
     */
    public static final int resId7f1300b8 = 2131951800;
    public static final int resId7f13023e = 2131952190;
    public static final int resId7f130378 = 2131952504;
    public static final int resId7f130694 = 2131953300;
    public static final int resId7f130760 = 2131953504;
    public static final int resId7f130963 = 2131954019;
    public static final int resId7f130ad6 = 2131954390;

    /**
     * This is the last row of literals. resId7f130ad7 = 2131951616 + 0xad7 (2775) = 2131954391,
     * two below resId7f130ad9 (2131954393) in the block's first row. A new literal constant can go
     * anywhere in this block, and keeping its hex-spelled name equal to its value is the one
     * convention visible here.
     */
    public static final int resId7f1300b9 = 2131951801;
    public static final int resId7f13023f = 2131952191;
    public static final int resId7f130379 = 2131952505;
    public static final int resId7f130695 = 2131953301;
    public static final int resId7f130761 = 2131953505;
    public static final int resId7f130979 = 2131954041;
    public static final int resId7f130ad7 = 2131954391;

    /**
     * Each field from here on copies the R.string field that has exactly its own name. R is
     * written with no import and no qualifier, so the compiler resolves it in package
     * app.resources. A name missing there, or renamed on one side only, stops this class from
     * compiling. Unlike the literal block, whether these fields are constant variables, and so
     * fixed into readers and usable as case labels, depends on how the R.string fields are
     * declared.
     */
    public static final int aboutServiceTitle = R.string.aboutServiceTitle;
    public static final int account_picker_other = R.string.account_picker_other;
    public static final int account_picker_title = R.string.account_picker_title;
    public static final int acquiringBenefitsTitle = R.string.acquiringBenefitsTitle;
    public static final int actionButtonTextFormat = R.string.actionButtonTextFormat;
    public static final int addonPrice = R.string.addonPrice;
    public static final int agreementTitle = R.string.agreementTitle;
    public static final int applyDates = R.string.applyDates;
    public static final int applyUnavailable = R.string.applyUnavailable;
    public static final int baggageAndAccidentInsuranceTitle = R.string.baggageAndAccidentInsuranceTitle;
    public static final int baggageCancelConfirm = R.string.baggageCancelConfirm;
    public static final int baggageCancelMessage = R.string.baggageCancelMessage;
    public static final int baggageCancelTitle = R.string.baggageCancelTitle;
    public static final int baggagePostSaleTitle = R.string.baggagePostSaleTitle;
    public static final int bonusSubtitleDeparture = R.string.bonusSubtitleDeparture;
    public static final int bonusSubtitleReturn = R.string.bonusSubtitleReturn;
    /**
     * Names keep their form as written. camelCase, as in bonusesAmount, sits beside snake_case, as
     * in bonus_for_friendship_amount, and each must match its R.string counterpart character for
     * character, because Java treats the two spellings as unrelated identifiers.
     */
    public static final int bonus_for_friendship_amount = R.string.bonus_for_friendship_amount;
    public static final int bonus_for_friendship_empty = R.string.bonus_for_friendship_empty;
    public static final int bonusesAmount = R.string.bonusesAmount;
    public static final int buttonTextOff = R.string.buttonTextOff;
    public static final int buttonTextOn = R.string.buttonTextOn;
    public static final int cabinPickerTitle = R.string.cabinPickerTitle;
    /**
     * Names in this block run in case-sensitive character order. cabinPickerTitle precedes
     * cabin_picker_title because uppercase P (80) comes before underscore (95), and cabin_
     * precedes calreNiaTitle because b (98) comes before l (108). The two cabin picker fields are
     * separate, each bound to its own R.string entry, so deleting one breaks only the code that
     * names it.
     */
    public static final int cabin_picker_title = R.string.cabin_picker_title;
    public static final int calreNiaTitle = R.string.calreNiaTitle;
    public static final int cancelButton = R.string.cancelButton;
    public static final int cannot_change_phone_error = R.string.cannot_change_phone_error;
    public static final int cardErrorDetails = R.string.cardErrorDetails;
    public static final int cardExpiredTitle = R.string.cardExpiredTitle;
    public static final int cardExpiryFormat = R.string.cardExpiryFormat;
    public static final int changesSubtext = R.string.changesSubtext;
    public static final int charterInfoTitle = R.string.charterInfoTitle;
    public static final int checkPassengersAdvice = R.string.checkPassengersAdvice;
    public static final int chooserTitle = R.string.chooserTitle;
    public static final int commonDialogButton = R.string.commonDialogButton;
    public static final int commonErrorMessage = R.string.commonErrorMessage;
    public static final int common_error = R.string.common_error;
    public static final int confidentialityTitle = R.string.confidentialityTitle;
    public static final int confirmButton = R.string.confirmButton;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int confirmTitle = R.string.confirmTitle;
    public static final int continuePaymentMessage = R.string.continuePaymentMessage;
    public static final int continuePaymentTitle = R.string.continuePaymentTitle;
    public static final int coverageServiceTitle = R.string.coverageServiceTitle;
    public static final int coverageSubtitle = R.string.coverageSubtitle;
    public static final int coverageTitle = R.string.coverageTitle;
    public static final int coverage_price = R.string.coverage_price;
    public static final int currencyNotificationsOffConfirm = R.string.currencyNotificationsOffConfirm;
    public static final int currencyNotificationsOffMessage = R.string.currencyNotificationsOffMessage;
    public static final int currencyNotificationsOffTitle = R.string.currencyNotificationsOffTitle;
    public static final int cvvErrorTitle = R.string.cvvErrorTitle;
    public static final int dateRange = R.string.dateRange;
    public static final int defaultTariffSubtitle = R.string.defaultTariffSubtitle;
    public static final int deletePassengerDialogConfirmDeletion = R.string.deletePassengerDialogConfirmDeletion;
    public static final int deletePassengerDialogKeepData = R.string.deletePassengerDialogKeepData;
    public static final int deletePassengerDialogTitle = R.string.deletePassengerDialogTitle;
    /**
     * deleteTelmeRo and, below, editMilaRex keep their exact spelling, mixed case included. Any
     * respelling has to be made here, on the R.string side and in every caller together, or
     * compilation fails.
     */
    public static final int deleteTelmeRo = R.string.deleteTelmeRo;
    public static final int documentErrorHint = R.string.documentErrorHint;
    public static final int documentExpirationDateError = R.string.documentExpirationDateError;
    public static final int dp_online_reg_offer = R.string.dp_online_reg_offer;
    public static final int editMilaRex = R.string.editMilaRex;
    public static final int emailConfirmedButton = R.string.emailConfirmedButton;
    public static final int emailConfirmedMessage = R.string.emailConfirmedMessage;
    public static final int emailConfirmedTitle = R.string.emailConfirmedTitle;
    public static final int fallbackUrl = R.string.fallbackUrl;
    public static final int firstBonusTitle = R.string.firstBonusTitle;
    public static final int firstPickerTitle = R.string.firstPickerTitle;
    public static final int fiveOrMoreDigitsMessage = R.string.fiveOrMoreDigitsMessage;
    /**
     * flightDateOneWay sorts before flightDatesRoundTrip because, at the first differing position,
     * O (79) comes before s (115). A shorter stem followed by an uppercase letter therefore lands
     * ahead of the plural form.
     */
    public static final int flightDateOneWay = R.string.flightDateOneWay;
    public static final int flightDatesRoundTrip = R.string.flightDatesRoundTrip;
    public static final int formattedPrice = R.string.formattedPrice;
    public static final int freeMealInfoText = R.string.freeMealInfoText;
    public static final int freeMealInfoTitle = R.string.freeMealInfoTitle;
    public static final int freeSeatsErrorLabel = R.string.freeSeatsErrorLabel;
    public static final int freeSeatsNotSelected = R.string.freeSeatsNotSelected;
    public static final int gdsPaymentErrorButton = R.string.gdsPaymentErrorButton;
    public static final int gdsPaymentErrorDetails = R.string.gdsPaymentErrorDetails;
    public static final int gdsPaymentErrorMessage = R.string.gdsPaymentErrorMessage;
    public static final int gdsPaymentErrorTitle = R.string.gdsPaymentErrorTitle;
    public static final int genericFieldError = R.string.genericFieldError;
    public static final int goToOrder = R.string.goToOrder;
    /**
     * guaranteeInfoDescription and guaranteeInfoDescriptionArg are independent fields, like the
     * _arg and Arg pairs further down. A caller using one does not reach the other, and a shorter
     * name sorts before any name it prefixes.
     */
    public static final int guaranteeInfoDescription = R.string.guaranteeInfoDescription;
    public static final int guaranteeInfoDescriptionArg = R.string.guaranteeInfoDescriptionArg;
    public static final int guaranteeInfoTitle = R.string.guaranteeInfoTitle;
    public static final int guaranteePriceFormat = R.string.guaranteePriceFormat;
    public static final int guaranteeTitle = R.string.guaranteeTitle;
    public static final int hotel_link_booking = R.string.hotel_link_booking;
    public static final int hotel_link_ostrovok = R.string.hotel_link_ostrovok;
    public static final int hotelsSuggestTitle = R.string.hotelsSuggestTitle;
    public static final int hotels_fragment_ruble_text = R.string.hotels_fragment_ruble_text;
    public static final int incorrectReferralCodeMessage = R.string.incorrectReferralCodeMessage;
    public static final int infantsMoreThanAdultsError = R.string.infantsMoreThanAdultsError;
    public static final int insufficientFundsTitle = R.string.insufficientFundsTitle;
    public static final int insuranceAgreementTitle = R.string.insuranceAgreementTitle;
    public static final int insuranceFree = R.string.insuranceFree;
    public static final int insurance_not_selected_button = R.string.insurance_not_selected_button;
    public static final int insurance_selected_button = R.string.insurance_selected_button;
    public static final int insurance_tag_label_description = R.string.insurance_tag_label_description;
    public static final int insurance_tag_label_description_arg = R.string.insurance_tag_label_description_arg;
    public static final int insurance_tag_label_title = R.string.insurance_tag_label_title;
    public static final int invalidBirthCertificate = R.string.invalidBirthCertificate;
    public static final int invalidDocumentNumber = R.string.invalidDocumentNumber;
    public static final int invalidInternationalPassportNumber = R.string.invalidInternationalPassportNumber;
    public static final int invalidRequestTitle = R.string.invalidRequestTitle;
    public static final int invalidRuPassportNumber = R.string.invalidRuPassportNumber;
    public static final int invalid_phone_error = R.string.invalid_phone_error;
    public static final int issuerErrorTitle = R.string.issuerErrorTitle;
    /**
     * Names with digits, such as kbp175Label and kv1123Label, are legal because each begins with a
     * letter; Java identifiers may contain digits but cannot start with one. The digits sort as
     * characters, not as numbers: kbp175Label precedes kbp240Label because 1 comes before 2,
     * whatever the numeric sizes.
     */
    public static final int kbb70Label = R.string.kbb70Label;
    public static final int kbp175Label = R.string.kbp175Label;
    public static final int kbp240Label = R.string.kbp240Label;
    public static final int kbp360Label = R.string.kbp360Label;
    public static final int kbr0Label = R.string.kbr0Label;
    public static final int kbv0Label = R.string.kbv0Label;
    public static final int kidInsuranceAgreementTitle = R.string.kidInsuranceAgreementTitle;
    public static final int kv1123Label = R.string.kv1123Label;
    public static final int languageNotificationsOffConfirm = R.string.languageNotificationsOffConfirm;
    public static final int languageNotificationsOffMessage = R.string.languageNotificationsOffMessage;
    public static final int languageNotificationsOffTitle = R.string.languageNotificationsOffTitle;
    public static final int logoutCancel = R.string.logoutCancel;
    public static final int logoutConfirm = R.string.logoutConfirm;
    public static final int logoutErrorConfirm = R.string.logoutErrorConfirm;
    public static final int logoutErrorMessage = R.string.logoutErrorMessage;
    public static final int logoutMessage = R.string.logoutMessage;
    public static final int loyaltyProfileDeleteCardDialogText = R.string.loyaltyProfileDeleteCardDialogText;
    public static final int loyaltyProfileEditDialogBtnSave = R.string.loyaltyProfileEditDialogBtnSave;
    public static final int loyaltyProfileEditDialogSaveChangesMsg = R.string.loyaltyProfileEditDialogSaveChangesMsg;
    public static final int mealServiceTitle = R.string.mealServiceTitle;
    public static final int medicalExpensesInsuranceTitle = R.string.medicalExpensesInsuranceTitle;
    public static final int moreThanOneDashMessage = R.string.moreThanOneDashMessage;
    public static final int moreThanOneUnderscoreMessage = R.string.moreThanOneUnderscoreMessage;
    public static final int my_services_swap_first = R.string.my_services_swap_first;
    public static final int my_services_swap_with = R.string.my_services_swap_with;
    public static final int needAuthorizeConfirm = R.string.needAuthorizeConfirm;
    public static final int needAuthorizeMessage = R.string.needAuthorizeMessage;
    /**
     * no18AgedAdultWithChildrenError sorts before noAdultsError because the digit 1 (49) comes
     * before A (65). noVowelsMessage then precedes the notification names because V (86) comes
     * before t (116).
     */
    public static final int no18AgedAdultWithChildrenError = R.string.no18AgedAdultWithChildrenError;
    public static final int noAdultsError = R.string.noAdultsError;
    public static final int noErrorMessage = R.string.noErrorMessage;
    public static final int noMealInfoText = R.string.noMealInfoText;
    public static final int noVowelsMessage = R.string.noVowelsMessage;
    /**
     * notificationUnsubscribeTitle precedes notificationsOffCancel because U (85) comes before s
     * (115) at the first differing position. Singular and plural prefixes therefore form separate
     * runs, ordered by characters, not by meaning.
     */
    public static final int notificationUnsubscribeCampaignMessage = R.string.notificationUnsubscribeCampaignMessage;
    public static final int notificationUnsubscribeConfirm = R.string.notificationUnsubscribeConfirm;
    public static final int notificationUnsubscribeKeep = R.string.notificationUnsubscribeKeep;
    public static final int notificationUnsubscribeOrdersMessage = R.string.notificationUnsubscribeOrdersMessage;
    public static final int notificationUnsubscribeTitle = R.string.notificationUnsubscribeTitle;
    public static final int notificationsOffCancel = R.string.notificationsOffCancel;
    public static final int notificationsUnavailableMessage = R.string.notificationsUnavailableMessage;
    public static final int offerTerms = R.string.offerTerms;
    public static final int offer_status_default = R.string.offer_status_default;
    public static final int offer_status_selected = R.string.offer_status_selected;
    public static final int onlineRegAirlineError = R.string.onlineRegAirlineError;
    public static final int onlineRegAirlinesError = R.string.onlineRegAirlinesError;
    public static final int onlineRegHeaderNotSelected = R.string.onlineRegHeaderNotSelected;
    public static final int onlineRegHeaderSelected = R.string.onlineRegHeaderSelected;
    public static final int onlineRegSubtitleAirlines = R.string.onlineRegSubtitleAirlines;
    public static final int onlineRegSubtitleSingleAirline = R.string.onlineRegSubtitleSingleAirline;
    public static final int online_reg_price = R.string.online_reg_price;
    public static final int onlyDigitsMessage = R.string.onlyDigitsMessage;
    public static final int openSourceLicenses = R.string.openSourceLicenses;
    public static final int orderChangedTitle = R.string.orderChangedTitle;
    public static final int orderChangesAcknowledgeSubtitle = R.string.orderChangesAcknowledgeSubtitle;
    public static final int orderChangesSupportSubtitle = R.string.orderChangesSupportSubtitle;
    public static final int passengersCaption = R.string.passengersCaption;
    public static final int passengersHeader = R.string.passengersHeader;
    public static final int passengersWithTicketsCaption = R.string.passengersWithTicketsCaption;
    public static final int passengersWithTicketsHeader = R.string.passengersWithTicketsHeader;
    public static final int passengers_updated = R.string.passengers_updated;
    public static final int paymentCheckTitle = R.string.paymentCheckTitle;
    public static final int paymentDetailsSubtitle = R.string.paymentDetailsSubtitle;
    public static final int paymentDetailsTitle = R.string.paymentDetailsTitle;
    public static final int paymentErrorDetails = R.string.paymentErrorDetails;
    public static final int paymentErrorTitle = R.string.paymentErrorTitle;
    public static final int paymentInfoTitle = R.string.paymentInfoTitle;
    public static final int paymentSecurityTitle = R.string.paymentSecurityTitle;
    public static final int paymentStatusMessage = R.string.paymentStatusMessage;
    /**
     * Ten pdf_ names sit together. pdf_policies, pdf_policies_d2 and pdf_policies_ingos show that
     * a name sorts ahead of the longer names it prefixes.
     */
    public static final int pdf_boarding_pass = R.string.pdf_boarding_pass;
    public static final int pdf_bso = R.string.pdf_bso;
    public static final int pdf_cyrovia = R.string.pdf_cyrovia;
    public static final int pdf_empty = R.string.pdf_empty;
    public static final int pdf_multilingual_tickets = R.string.pdf_multilingual_tickets;
    public static final int pdf_policies = R.string.pdf_policies;
    public static final int pdf_policies_d2 = R.string.pdf_policies_d2;
    public static final int pdf_policies_ingos = R.string.pdf_policies_ingos;
    public static final int pdf_price_certificate = R.string.pdf_price_certificate;
    public static final int pdf_tickets = R.string.pdf_tickets;
    public static final int personalDataTerms = R.string.personalDataTerms;
    public static final int phone_hint = R.string.phone_hint;
    public static final int prepositionATo = R.string.prepositionATo;
    public static final int priceFree = R.string.priceFree;
    public static final int priceFrom = R.string.priceFrom;
    public static final int priceNotificationsSuggestionConfirm = R.string.priceNotificationsSuggestionConfirm;
    public static final int priceNotificationsSuggestionMessage = R.string.priceNotificationsSuggestionMessage;
    public static final int priceNotificationsSuggestionTitle = R.string.priceNotificationsSuggestionTitle;
    public static final int priceUnavailable = R.string.priceUnavailable;
    public static final int priceUnsubscribeCancel = R.string.priceUnsubscribeCancel;
    public static final int priceUnsubscribeConfirm = R.string.priceUnsubscribeConfirm;
    public static final int priceUnsubscribeMessage = R.string.priceUnsubscribeMessage;
    public static final int priceUnsubscribeTitle = R.string.priceUnsubscribeTitle;
    public static final int privacyPolicy = R.string.privacyPolicy;
    public static final int processingStatusText = R.string.processingStatusText;
    public static final int promocodeTitle = R.string.promocodeTitle;
    public static final int protectionServiceTitle = R.string.protectionServiceTitle;
    public static final int pushDialogDecline = R.string.pushDialogDecline;
    public static final int pushDialogTitle = R.string.pushDialogTitle;
    public static final int pushServiceAndMarketingMessage = R.string.pushServiceAndMarketingMessage;
    public static final int pushServiceMessage = R.string.pushServiceMessage;
    public static final int railwayTerms = R.string.railwayTerms;
    public static final int receipt_label = R.string.receipt_label;
    public static final int refundAgreementTitle = R.string.refundAgreementTitle;
    public static final int refundBoosterLabel = R.string.refundBoosterLabel;
    public static final int refundStatusTitle = R.string.refundStatusTitle;
    public static final int refundTerms = R.string.refundTerms;
    public static final int refundWarningSubtitle = R.string.refundWarningSubtitle;
    public static final int refundWarningTitle = R.string.refundWarningTitle;
    public static final int refund_price = R.string.refund_price;
    public static final int removeConfirm = R.string.removeConfirm;
    public static final int samePassengersAdvice = R.string.samePassengersAdvice;
    public static final int samePassengersError = R.string.samePassengersError;
    /**
     * seat_picker_title precedes the seatsBuyError names because underscore (95) comes before s
     * (115). secondPickerTitle follows them because a (97) comes before c (99) in the third
     * position.
     */
    public static final int seat_picker_title = R.string.seat_picker_title;
    public static final int seatsBuyErrorCancel = R.string.seatsBuyErrorCancel;
    public static final int seatsBuyErrorConfirm = R.string.seatsBuyErrorConfirm;
    public static final int seatsBuyErrorMessage = R.string.seatsBuyErrorMessage;
    public static final int seatsBuyErrorTitle = R.string.seatsBuyErrorTitle;
    public static final int secondPickerTitle = R.string.secondPickerTitle;
    public static final int serviceTerms = R.string.serviceTerms;
    public static final int sign_in_bonus_text = R.string.sign_in_bonus_text;
    public static final int sign_in_bonus_title = R.string.sign_in_bonus_title;
    public static final int sign_in_second_text = R.string.sign_in_second_text;
    public static final int sign_in_second_title = R.string.sign_in_second_title;
    public static final int sign_in_third_text = R.string.sign_in_third_text;
    public static final int sign_in_third_title = R.string.sign_in_third_title;
    public static final int specialFareInfoTitle = R.string.specialFareInfoTitle;
    public static final int splitInfoTitle = R.string.splitInfoTitle;
    public static final int subscribeNotificationsMessage = R.string.subscribeNotificationsMessage;
    public static final int subscribeNotificationsTitle = R.string.subscribeNotificationsTitle;
    public static final int suggestCityHint = R.string.suggestCityHint;
    /**
     * tagLabel is a prefix of the next five names, so it sorts first among them. The three
     * tag_label_info names come after every tagLabel name because underscore (95) follows
     * uppercase L (76).
     */
    public static final int tagLabel = R.string.tagLabel;
    public static final int tagLabelDialogDescription = R.string.tagLabelDialogDescription;
    public static final int tagLabelDialogDescriptionArg = R.string.tagLabelDialogDescriptionArg;
    public static final int tagLabelDialogTitle = R.string.tagLabelDialogTitle;
    public static final int tagLabelInfoText = R.string.tagLabelInfoText;
    public static final int tagLabelInfoTitle = R.string.tagLabelInfoTitle;
    public static final int tag_label_info_argument = R.string.tag_label_info_argument;
    public static final int tag_label_info_description = R.string.tag_label_info_description;
    public static final int tag_label_info_title = R.string.tag_label_info_title;
    public static final int telmeRoSelectionTitle = R.string.telmeRoSelectionTitle;
    public static final int threeOrMoreRepeatedCharactersMessage = R.string.threeOrMoreRepeatedCharactersMessage;
    /**
     * Seven names share the ticketStatus prefix and run from ticketStatusChildTicket to
     * ticketStatusZalraRia by the character after that prefix. The uppercase initials C, E, P, R,
     * S, V and Z rise in that order.
     */
    public static final int ticketStatusChildTicket = R.string.ticketStatusChildTicket;
    public static final int ticketStatusExchange = R.string.ticketStatusExchange;
    public static final int ticketStatusPassengerDataCorrection = R.string.ticketStatusPassengerDataCorrection;
    public static final int ticketStatusRefund = R.string.ticketStatusRefund;
    public static final int ticketStatusSpecialService = R.string.ticketStatusSpecialService;
    public static final int ticketStatusVoid = R.string.ticketStatusVoid;
    public static final int ticketStatusZalraRia = R.string.ticketStatusZalraRia;
    public static final int tripInsuranceTitle = R.string.tripInsuranceTitle;
    public static final int turnOnNotifications = R.string.turnOnNotifications;
    public static final int unexistingActivityErrorMessage = R.string.unexistingActivityErrorMessage;
    public static final int unexistingActivityErrorTitle = R.string.unexistingActivityErrorTitle;
    public static final int unlinkSocialCancel = R.string.unlinkSocialCancel;
    public static final int unlinkSocialMessage = R.string.unlinkSocialMessage;
    public static final int userAgreement = R.string.userAgreement;
    public static final int versionFormat = R.string.versionFormat;
    public static final int vipServiceTitle = R.string.vipServiceTitle;
    public static final int vipUnsubscribeCancel = R.string.vipUnsubscribeCancel;
    public static final int vipUnsubscribeConfirm = R.string.vipUnsubscribeConfirm;
    public static final int vipUnsubscribeMessage = R.string.vipUnsubscribeMessage;
    public static final int vipUnsubscribeTitle = R.string.vipUnsubscribeTitle;
    /**
     * vip_more_button_text follows vipUnsubscribeTitle because U (85) comes before underscore
     * (95). vip_toggle_text_off precedes vip_toggle_text_on because f (102) comes before n (110).
     */
    public static final int vip_more_button_text = R.string.vip_more_button_text;
    public static final int vip_toggle_text_off = R.string.vip_toggle_text_off;
    public static final int vip_toggle_text_on = R.string.vip_toggle_text_on;
    /**
     * whyNoBonusesTitle is the last entry. A new field keeps the order only if it is placed after
     * every name it sorts beyond, and since Java accepts any field order, nothing but this
     * convention enforces it.
     */
    public static final int whyNoBonusesTitle = R.string.whyNoBonusesTitle;
}
