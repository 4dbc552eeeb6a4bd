package app.resources;

/**
 * Holds int constants whose names end in their own value written in hex. For example, 0x7f1300cd
 * is 2131951821. Every entry keeps that match, so two fields can never share a value: equal values
 * would need equal names, and Java rejects duplicate field names. All values lie between
 * 0x7f13001e and 0x7f130b55. Each value starts with 0x7f13 and varies only in the low 16 bits. All
 * of them are below Integer.MAX_VALUE (2147483647), so each is positive as an int. The class is
 * final, so nothing can extend it.
 */
public final class StringResourceIds {

    /**
     * Each value is a static final int with a constant initializer, so javac copies it into every
     * class that reads it. After changing a value, recompile all users, or they keep the old
     * number. Worked example: 0x7f130000 is 2131951616, and adding 0xcd (205) gives 2131951821.
     */
    public static final int resId7f1300cd = 2131951821;
    public static final int resId7f130240 = 2131952192;
    public static final int resId7f13037b = 2131952507;
    public static final int resId7f13069b = 2131953307;
    public static final int resId7f130792 = 2131953554;
    public static final int resId7f130983 = 2131954051;
    public static final int resId7f130ad9 = 2131954393;

    /**
     * Fields are grouped in rows of seven. Declaration order means nothing to Java, so reordering
     * or regrouping changes no value. Worked example: 0xd1 is 209, and 2131951616 plus 209 gives
     * 2131951825.
     */
    public static final int resId7f1300d1 = 2131951825;
    public static final int resId7f13024f = 2131952207;
    public static final int resId7f130385 = 2131952517;
    public static final int resId7f1306a0 = 2131953312;
    public static final int resId7f130793 = 2131953555;
    public static final int resId7f130995 = 2131954069;
    public static final int resId7f130ade = 2131954398;

    public static final int resId7f1300d3 = 2131951827;
    public static final int resId7f130250 = 2131952208;
    public static final int resId7f130386 = 2131952518;
    public static final int resId7f1306a1 = 2131953313;
    public static final int resId7f130794 = 2131953556;
    public static final int resId7f130996 = 2131954070;
    public static final int resId7f130ae0 = 2131954400;

    public static final int resId7f1300d4 = 2131951828;
    public static final int resId7f130251 = 2131952209;
    public static final int resId7f130387 = 2131952519;
    public static final int resId7f1306a5 = 2131953317;
    public static final int resId7f1307a3 = 2131953571;
    public static final int resId7f130999 = 2131954073;
    public static final int resId7f130ae2 = 2131954402;

    public static final int resId7f1300d6 = 2131951830;
    public static final int resId7f130257 = 2131952215;
    public static final int resId7f13038d = 2131952525;
    public static final int resId7f1306a6 = 2131953318;
    /**
     * Worked example of the name-to-value rule for a mid-range entry: 0x7aa is 1962, and
     * 2131951616 plus 1962 gives 2131953578.
     */
    public static final int resId7f1307aa = 2131953578;
    public static final int resId7f13099a = 2131954074;
    public static final int resId7f130ae5 = 2131954405;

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

    public static final int resId7f130102 = 2131951874;
    public static final int resId7f130273 = 2131952243;
    /**
     * Worked example: 0x55f is 1375, and 2131951616 plus 1375 gives 2131952991. Neighbouring
     * fields in a row can differ by hundreds, so values are not evenly spaced.
     */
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

    public static final int resId7f130120 = 2131951904;
    public static final int resId7f130282 = 2131952258;
    public static final int resId7f130598 = 2131953048;
    public static final int resId7f130721 = 2131953441;
    public static final int resId7f1307fc = 2131953660;
    public static final int resId7f1309de = 2131954142;
    /**
     * This is the largest value in the class, 0x7f130b55. 0xb55 is 2901, and 2131951616 plus 2901
     * gives 2131954517. Any new entry above it raises the upper end of the range stated for the
     * class.
     */
    public static final int resId7f130b55 = 2131954517;

    /**
     * This row and the next three rows hold six fields instead of seven. The row length carries no
     * meaning to the code.
     */
    public static final int resId7f130121 = 2131951905;
    public static final int resId7f130283 = 2131952259;
    public static final int resId7f1305a3 = 2131953059;
    public static final int resId7f130722 = 2131953442;
    /**
     * 0x7ff is 2047, giving 2131953663. The next entry down the column, 0x7f130800, is exactly one
     * more at 2131953664, so these two values are consecutive.
     */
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
     * This row opens with the smallest value in the class, 0x7f13001e. 0x1e is 30, and 2131951616
     * plus 30 gives 2131951646. Rows from here on pair low-numbered entries with the rest.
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

    public static final int resId7f13008a = 2131951754;
    public static final int resId7f130227 = 2131952167;
    public static final int resId7f13035b = 2131952475;
    public static final int resId7f130644 = 2131953220;
    public static final int resId7f130759 = 2131953497;
    /**
     * Worked example: 0x8fa is 2298, and 2131951616 plus 2298 gives 2131953914. It is the same
     * name-to-value rule as every other field.
     */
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

    public static final int resId7f1300b8 = 2131951800;
    public static final int resId7f13023e = 2131952190;
    public static final int resId7f130378 = 2131952504;
    public static final int resId7f130694 = 2131953300;
    public static final int resId7f130760 = 2131953504;
    public static final int resId7f130963 = 2131954019;
    public static final int resId7f130ad6 = 2131954390;

    public static final int resId7f1300b9 = 2131951801;
    public static final int resId7f13023f = 2131952191;
    public static final int resId7f130379 = 2131952505;
    public static final int resId7f130695 = 2131953301;
    public static final int resId7f130761 = 2131953505;
    public static final int resId7f130979 = 2131954041;
    public static final int resId7f130ad7 = 2131954391;
}
