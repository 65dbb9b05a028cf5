/*
 * Declares constant tables as public static final fields of one final class that has no methods,
 * so nothing here is computed or changed at run time. The scalar int fields are small non-negative
 * values set from literals, which makes them compile-time constants that Java copies into every
 * class reading them; a new value reaches those readers only once they are recompiled. The int
 * arrays are built once during class initialization, and every reader of a field gets the same
 * array object. Each array lists its entries in strictly ascending order, with any values below
 * seventeen million placed before the values above two billion.
 */
package app.res.ids;

/**
 * Only static fields are declared. The final modifier forbids subclasses. Since no constructor is
 * written, Java supplies a public no-argument one, but an instance holds no state because every
 * field is static.
 */
public final class ResourceIds {
    /**
     * Fields are declared in name order, letter before digit, so fields sharing a trailing digit,
     * or having none, are interleaved with the other groups rather than adjacent. Without a digit,
     * resIdA to resIdE hold 4 to 8, rising by one per letter.
     */
    public static final int resIdA = 4;
    /**
     * In the trailing-0 run the values climb from A0=20 by one per letter to R0=37. They restart
     * at W0=0 to Z0=3, jump to a0=18 through c0=20, and restart again at g0=0, reaching z0=19.
     */
    public static final int resIdA0 = 20;
    /**
     * In the trailing-1 run, A1=0 and B1=1 come first. D1=0 to P1=12 follow by ones, then T1, V1,
     * f1 and i1 each restart at 0, while a1 to c1 hold 4 to 6.
     */
    public static final int resIdA1 = 0;
    /**
     * In the trailing-2 run, A2=2 is followed by C2=0, D2=1 and E2=2, then F2=3 rising by ones to
     * S2=16. Later restarts at W2, a2, s2 and y2 each begin at 0.
     */
    public static final int resIdA2 = 2;
    /**
     * The trailing-3 run restarts at zero often: at A3, D3, G3, K3 and P3 (which climbs to T3=4),
     * at j3 (which reaches s3=9) and at v3. Between these, a3=1 to d3=4 and e3=6 to h3=9 leave no
     * trailing-3 field holding 5 in that stretch.
     */
    public static final int resIdA3 = 0;
    /**
     * In the trailing-4 run, A4=4 to F4=9 and K4=0 to R4=7 rise by ones, followed by n4=0, t4=0
     * and w4=0 to z4=3. A4 and O4 therefore both hold 4.
     */
    public static final int resIdA4 = 4;
    /**
     * The trailing-5 run starts at A5=8 and climbs by one per letter through every uppercase
     * letter to Z5=33. It then restarts at c5=0 and reaches m5=10.
     */
    public static final int resIdA5 = 8;
    /**
     * The trailing-6 run holds 62 to 66 for A6 to E6 and 0 to 2 for G6 to I6. It then climbs by
     * ones from a6=34 to w6=56.
     */
    public static final int resIdA6 = 62;
    /**
     * Values repeat across runs: resIdB, resIdB4, resIdN and resIdP4, among others, all equal 5.
     * Using two of them as case labels in one switch fails to compile, and an equality test
     * against an int cannot tell which field was meant.
     */
    public static final int resIdB = 5;
    public static final int resIdB0 = 21;
    public static final int resIdB1 = 1;
    public static final int resIdB3 = 1;
    public static final int resIdB4 = 5;
    public static final int resIdB5 = 9;
    public static final int resIdB6 = 63;
    public static final int resIdC = 6;
    public static final int resIdC0 = 22;
    public static final int resIdC2 = 0;
    public static final int resIdC4 = 6;
    public static final int resIdC5 = 10;
    public static final int resIdC6 = 64;
    public static final int resIdD = 7;
    public static final int resIdD0 = 23;
    public static final int resIdD1 = 0;
    public static final int resIdD2 = 1;
    public static final int resIdD3 = 0;
    public static final int resIdD4 = 7;
    public static final int resIdD5 = 11;
    public static final int resIdD6 = 65;
    public static final int resIdE = 8;
    public static final int resIdE0 = 24;
    public static final int resIdE1 = 1;
    public static final int resIdE2 = 2;
    public static final int resIdE3 = 1;
    public static final int resIdE4 = 8;
    public static final int resIdE5 = 12;
    public static final int resIdE6 = 66;
    public static final int resIdF0 = 25;
    public static final int resIdF1 = 2;
    public static final int resIdF2 = 3;
    public static final int resIdF4 = 9;
    public static final int resIdF5 = 13;
    public static final int resIdG0 = 26;
    public static final int resIdG1 = 3;
    public static final int resIdG2 = 4;
    public static final int resIdG3 = 0;
    public static final int resIdG5 = 14;
    public static final int resIdG6 = 0;
    public static final int resIdH0 = 27;
    public static final int resIdH1 = 4;
    public static final int resIdH2 = 5;
    public static final int resIdH3 = 1;
    public static final int resIdH5 = 15;
    public static final int resIdH6 = 1;
    /**
     * The no-digit values restart at 0 here and climb by one to resIdZ=17, so resIdM=4 repeats
     * resIdA's value.
     */
    public static final int resIdI = 0;
    public static final int resIdI0 = 28;
    public static final int resIdI1 = 5;
    public static final int resIdI2 = 6;
    public static final int resIdI3 = 2;
    public static final int resIdI5 = 16;
    public static final int resIdI6 = 2;
    public static final int resIdJ = 1;
    public static final int resIdJ0 = 29;
    public static final int resIdJ1 = 6;
    public static final int resIdJ2 = 7;
    public static final int resIdJ5 = 17;
    public static final int resIdK = 2;
    public static final int resIdK0 = 30;
    public static final int resIdK1 = 7;
    public static final int resIdK2 = 8;
    public static final int resIdK3 = 0;
    public static final int resIdK4 = 0;
    public static final int resIdK5 = 18;
    public static final int resIdL = 3;
    public static final int resIdL0 = 31;
    public static final int resIdL1 = 8;
    public static final int resIdL2 = 9;
    public static final int resIdL3 = 1;
    public static final int resIdL4 = 1;
    public static final int resIdL5 = 19;
    public static final int resIdM = 4;
    public static final int resIdM0 = 32;
    public static final int resIdM1 = 9;
    public static final int resIdM2 = 10;
    public static final int resIdM3 = 2;
    public static final int resIdM4 = 2;
    public static final int resIdM5 = 20;
    public static final int resIdN = 5;
    public static final int resIdN0 = 33;
    public static final int resIdN1 = 10;
    public static final int resIdN2 = 11;
    public static final int resIdN4 = 3;
    public static final int resIdN5 = 21;
    public static final int resIdO = 6;
    public static final int resIdO0 = 34;
    public static final int resIdO1 = 11;
    public static final int resIdO2 = 12;
    public static final int resIdO4 = 4;
    public static final int resIdO5 = 22;
    public static final int resIdP = 7;
    public static final int resIdP0 = 35;
    public static final int resIdP1 = 12;
    public static final int resIdP2 = 13;
    public static final int resIdP3 = 0;
    public static final int resIdP4 = 5;
    public static final int resIdP5 = 23;
    public static final int resIdQ = 8;
    public static final int resIdQ0 = 36;
    /**
     * Q1 is 15 and Q2 is 14. For A through P each trailing-1 value is below the trailing-2 value
     * of the same letter (for example P1=12, P2=13), but for Q and R the order flips, and P1=12 to
     * Q1=15 leaves 13 and 14 unused by trailing-1 fields.
     */
    public static final int resIdQ1 = 15;
    public static final int resIdQ2 = 14;
    public static final int resIdQ3 = 1;
    public static final int resIdQ4 = 6;
    public static final int resIdQ5 = 24;
    public static final int resIdR = 9;
    public static final int resIdR0 = 37;
    public static final int resIdR1 = 16;
    public static final int resIdR2 = 15;
    public static final int resIdR3 = 2;
    public static final int resIdR4 = 7;
    public static final int resIdR5 = 25;
    public static final int resIdS = 10;
    /**
     * S0 is 39 while R0 is 38 minus one, so no trailing-0 field holds 38. T0 and U0 continue from
     * 40.
     */
    public static final int resIdS0 = 39;
    public static final int resIdS2 = 16;
    public static final int resIdS3 = 3;
    public static final int resIdS5 = 26;
    public static final int resIdT = 11;
    public static final int resIdT0 = 40;
    public static final int resIdT1 = 0;
    /**
     * T2 jumps from S2=16 to 19, so no trailing-2 field holds 17 or 18; U2 follows at 20.
     */
    public static final int resIdT2 = 19;
    public static final int resIdT3 = 4;
    public static final int resIdT5 = 27;
    public static final int resIdU = 12;
    public static final int resIdU0 = 41;
    public static final int resIdU2 = 20;
    public static final int resIdU5 = 28;
    public static final int resIdV = 13;
    public static final int resIdV1 = 0;
    public static final int resIdV5 = 29;
    public static final int resIdW = 14;
    public static final int resIdW0 = 0;
    public static final int resIdW1 = 1;
    public static final int resIdW2 = 0;
    public static final int resIdW5 = 30;
    public static final int resIdX = 15;
    public static final int resIdX0 = 1;
    public static final int resIdX2 = 1;
    public static final int resIdX5 = 31;
    public static final int resIdY = 16;
    public static final int resIdY0 = 2;
    public static final int resIdY2 = 2;
    public static final int resIdY5 = 32;
    public static final int resIdZ = 17;
    public static final int resIdZ0 = 3;
    public static final int resIdZ5 = 33;
    public static final int resIda0 = 18;
    public static final int resIda1 = 4;
    public static final int resIda2 = 0;
    public static final int resIda3 = 1;
    public static final int resIda6 = 34;
    public static final int resIdb0 = 19;
    public static final int resIdb1 = 5;
    public static final int resIdb2 = 1;
    public static final int resIdb3 = 2;
    public static final int resIdb6 = 35;
    public static final int resIdc0 = 20;
    public static final int resIdc1 = 6;
    public static final int resIdc2 = 2;
    public static final int resIdc3 = 3;
    public static final int resIdc5 = 0;
    public static final int resIdc6 = 36;
    public static final int resIdd3 = 4;
    public static final int resIdd5 = 1;
    public static final int resIdd6 = 37;
    public static final int resIde3 = 6;
    public static final int resIde5 = 2;
    public static final int resIde6 = 38;
    public static final int resIdf1 = 0;
    public static final int resIdf3 = 7;
    public static final int resIdf5 = 3;
    public static final int resIdf6 = 39;
    public static final int resIdg0 = 0;
    public static final int resIdg1 = 1;
    public static final int resIdg3 = 8;
    public static final int resIdg5 = 4;
    public static final int resIdg6 = 40;
    public static final int resIdh0 = 1;
    public static final int resIdh3 = 9;
    public static final int resIdh5 = 5;
    public static final int resIdh6 = 41;
    public static final int resIdi0 = 2;
    public static final int resIdi1 = 0;
    public static final int resIdi5 = 6;
    public static final int resIdi6 = 42;
    public static final int resIdj0 = 3;
    public static final int resIdj1 = 1;
    public static final int resIdj3 = 0;
    public static final int resIdj5 = 7;
    public static final int resIdj6 = 43;
    public static final int resIdk0 = 4;
    public static final int resIdk1 = 2;
    public static final int resIdk3 = 1;
    public static final int resIdk5 = 8;
    public static final int resIdk6 = 44;
    public static final int resIdl0 = 5;
    public static final int resIdl3 = 2;
    public static final int resIdl5 = 9;
    public static final int resIdl6 = 45;
    public static final int resIdm0 = 6;
    public static final int resIdm3 = 3;
    public static final int resIdm5 = 10;
    public static final int resIdm6 = 46;
    /**
     * Lowercase fields without a digit restart at 0 for n to p, and again at 1 for x to z, so
     * resIdo and resIdx both hold 1.
     */
    public static final int resIdn = 0;
    public static final int resIdn0 = 7;
    public static final int resIdn3 = 4;
    public static final int resIdn4 = 0;
    /**
     * After m5=10 the trailing-5 values step by two, n5=12 then o5=14. The run then restarts at
     * q5=0, at s5=0, and again with t5=1 through z5=7.
     */
    public static final int resIdn5 = 12;
    public static final int resIdn6 = 47;
    public static final int resIdo = 1;
    public static final int resIdo0 = 8;
    public static final int resIdo3 = 5;
    public static final int resIdo5 = 14;
    public static final int resIdo6 = 48;
    public static final int resIdp = 2;
    public static final int resIdp0 = 9;
    public static final int resIdp3 = 6;
    public static final int resIdp6 = 49;
    public static final int resIdq0 = 10;
    public static final int resIdq3 = 7;
    public static final int resIdq5 = 0;
    public static final int resIdq6 = 50;
    public static final int resIdr0 = 11;
    public static final int resIdr3 = 8;
    public static final int resIdr6 = 51;
    public static final int resIds0 = 12;
    public static final int resIds2 = 0;
    public static final int resIds3 = 9;
    public static final int resIds5 = 0;
    public static final int resIds6 = 52;
    public static final int resIdt0 = 13;
    public static final int resIdt2 = 1;
    public static final int resIdt4 = 0;
    public static final int resIdt5 = 1;
    public static final int resIdt6 = 53;
    public static final int resIdu0 = 14;
    public static final int resIdu5 = 2;
    public static final int resIdu6 = 54;
    public static final int resIdv0 = 15;
    public static final int resIdv3 = 0;
    public static final int resIdv5 = 3;
    public static final int resIdv6 = 55;
    public static final int resIdw0 = 16;
    public static final int resIdw3 = 1;
    public static final int resIdw4 = 0;
    public static final int resIdw5 = 4;
    public static final int resIdw6 = 56;
    public static final int resIdx = 1;
    public static final int resIdx0 = 17;
    public static final int resIdx3 = 2;
    public static final int resIdx4 = 1;
    public static final int resIdx5 = 5;
    /**
     * After w6=56 the trailing-6 values jump to x6=59, so no field in this run holds 57 or 58; y6
     * and z6 continue at 60 and 61.
     */
    public static final int resIdx6 = 59;
    public static final int resIdy = 2;
    public static final int resIdy0 = 18;
    public static final int resIdy2 = 0;
    public static final int resIdy4 = 2;
    public static final int resIdy5 = 6;
    public static final int resIdy6 = 60;
    public static final int resIdz = 3;
    public static final int resIdz0 = 19;
    public static final int resIdz2 = 1;
    public static final int resIdz4 = 3;
    public static final int resIdz5 = 7;
    public static final int resIdz6 = 61;
    /**
     * Twenty-nine entries, all above two billion and strictly ascending. The final modifier fixes
     * only which array the field names, so readers index this shared object directly. Its run
     * 2130968832 to 2130968837 also appears unbroken in resIdArrayJ6.
     */
    public static final int[] resIdArraya = {
        2130968643, 2130968650, 2130968651, 2130968832, 2130968833, 2130968834,
        2130968835, 2130968836, 2130968837, 2130968876, 2130968893, 2130968894,
        2130968925, 2130969030, 2130969037, 2130969045, 2130969046, 2130969050,
        2130969063, 2130969084, 2130969200, 2130969293, 2130969343, 2130969351,
        2130969352, 2130969461, 2130969465, 2130969579, 2130969592
    };
    /**
     * With a single entry only index 0 is valid. The same value also opens resIdArrayu1,
     * resIdArrayq2 and resIdArrayg4.
     */
    public static final int[] resIdArrayb = {
        16842931
    };
    /**
     * Its one value also heads resIdArraye0 and appears inside resIdArrayp1, resIdArrayq1,
     * resIdArrays1, resIdArrayr5 and resIdArrayK6.
     */
    public static final int[] resIdArrayc = {
        16843071
    };
    /**
     * An empty array: its length is 0, a loop over it runs no iterations, and any index, even 0,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] resIdArrayd = {
    };
    /**
     * Six entries; 2130968771 is the only one not also found in resIdArraya, and the other five
     * keep the same relative order there.
     */
    public static final int[] resIdArraye = {
        2130968643, 2130968650, 2130968771, 2130969030, 2130969465, 2130969592
    };
    /**
     * Two ascending entries, so index 1 always gives the larger value, 2130969069.
     */
    public static final int[] resIdArrayf = {
        2130968947, 2130969069
    };
    /**
     * Eight entries: one value below seventeen million at index 0, then seven above two billion.
     * This shows the ordering every array here follows, since ascending order puts the smaller
     * values first.
     */
    public static final int[] resIdArrayg = {
        16842994, 2130968704, 2130968705, 2130969189, 2130969190, 2130969289, 
        2130969405, 2130969419
    };
    /**
     * Holds the same six values in the same order as resIdArrayU4, yet each initializer builds its
     * own array. Comparing the two with == is false, while Arrays.equals returns true.
     */
    public static final int[] resIdArrayh = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Its second value, 16843161, is also the first of resIdArrayj and the only entry of
     * resIdArrayV4.
     */
    public static final int[] resIdArrayi = {
        16842960, 16843161
    };
    /**
     * Four entries; the last three, 16843849 to 16843851, are consecutive.
     */
    public static final int[] resIdArrayj = {
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight entries, three below seventeen million and five above two billion. Its value
     * 2130968925 is the sole entry of resIdArrayx1.
     */
    public static final int[] resIdArrayk = {
        16842964, 16843919, 16844096, 2130968925, 2130968948, 2130969179, 
        2130969180, 2130969451
    };
    /**
     * Four ascending values, with 2130969447 absent between the second and third, so the entries
     * do not form one consecutive run; that value is an entry of resIdArrayt3.
     */
    public static final int[] resIdArrayl = {
        2130969445, 2130969446, 2130969448, 2130969449
    };
    /**
     * Three consecutive values, so index i holds 2130969176 + i.
     */
    public static final int[] resIdArraym = {
        2130969176, 2130969177, 2130969178
    };
    /**
     * One small value at index 0; the last two values, 2130969577 and 2130969578, are adjacent.
     */
    public static final int[] resIdArrayq = {
        16843033, 2130969436, 2130969577, 2130969578
    };
    /**
     * Same shape as resIdArrayq: one small value, then three consecutive large ones from
     * 2130969572 to 2130969574.
     */
    public static final int[] resIdArrayr = {
        16843074, 2130969572, 2130969573, 2130969574
    };
    /**
     * All seven entries lie below seventeen million. Its first, 16842804, also opens resIdArrayt,
     * resIdArrayf0, resIdArrayF6, resIdArrayJ3 and resIdArrayK6.
     */
    public static final int[] resIdArrays = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two entries, with the run 2130968636 to 2130968640 filling indexes 1 to 5. The values
     * 2130969010, 2130969019, 2130969507 and 2130969556 here are also the last four entries of
     * resIdArrayb5.
     */
    public static final int[] resIdArrayt = {
        16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 
        2130968906, 2130968907, 2130968908, 2130968909, 2130968911, 2130968912, 
        2130968913, 2130968914, 2130968929, 2130968979, 2130969010, 2130969019, 
        2130969111, 2130969182, 2130969507, 2130969556
    };
    /**
     * 127 entries, two small, then the rest large in long stretches that step by one with isolated
     * gaps. A position therefore cannot be found by subtraction: 2130968576 sits at index 2 and
     * 2130968588 at index 14, but 2130968590 sits at index 15 because 2130968589, absent here, is
     * skipped; that value is an entry of resIdArrayV3.
     */
    public static final int[] resIdArrayu = {
        16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 
        2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 
        2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 
        2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 
        2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968617, 
        2130968618, 2130968619, 2130968620, 2130968635, 2130968678, 2130968697, 
        2130968698, 2130968699, 2130968700, 2130968701, 2130968707, 2130968708, 
        2130968724, 2130968734, 2130968784, 2130968785, 2130968786, 2130968788, 
        2130968789, 2130968790, 2130968791, 2130968808, 2130968810, 2130968821, 
        2130968847, 2130968890, 2130968891, 2130968892, 2130968896, 2130968901, 
        2130968918, 2130968919, 2130968922, 2130968923, 2130968924, 2130969045, 
        2130969061, 2130969185, 2130969186, 2130969187, 2130969188, 2130969191, 
        2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 
        2130969198, 2130969199, 2130969317, 2130969318, 2130969319, 2130969342, 
        2130969344, 2130969356, 2130969358, 2130969359, 2130969360, 2130969384, 
        2130969387, 2130969388, 2130969389, 2130969429, 2130969430, 2130969473, 
        2130969530, 2130969532, 2130969533, 2130969534, 2130969536, 2130969537, 
        2130969538, 2130969539, 2130969545, 2130969546, 2130969594, 2130969595, 
        2130969597, 2130969598, 2130969648, 2130969657, 2130969658, 2130969659, 
        2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 
        2130969666
    };
    /**
     * Twelve entries in pairs and short runs of consecutive values, such as 2130968657 to
     * 2130968659 and 2130969646 to 2130969647, separated by gaps.
     */
    public static final int[] resIdArrayv = {
        2130968644, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659, 
        2130969047, 2130969048, 2130969248, 2130969299, 2130969646, 2130969647
    };
    /**
     * Nine entries; index 0 holds the only value below seventeen million.
     */
    public static final int[] resIdArrayw = {
        16843065, 2130969035, 2130969064, 2130969258, 2130969398, 2130969400, 
        2130969607, 2130969610, 2130969612
    };
    /**
     * Twelve entries, with an unbroken run from 2130968965 to 2130968969 at indexes 2 to 6. Its
     * closing values 2130969310, 2130969312 and 2130969313 recur in resIdArrayH and resIdArrayi2.
     */
    public static final int[] resIdArrayF = {
        2130968652, 2130968925, 2130968965, 2130968966, 2130968967, 2130968968, 
        2130968969, 2130969038, 2130969292, 2130969310, 2130969312, 2130969313
    };
    /**
     * Two entries, one small and one large. The value 16843072 also appears in resIdArrayJ6,
     * resIdArraye0, resIdArrayK6, resIdArrayp1, resIdArrayq1 and resIdArrays1.
     */
    public static final int[] resIdArrayG = {
        16843072, 2130969078
    };
    /**
     * Twenty-two entries. All seven values of resIdArrayi2 occupy indexes 13 to 19 here in the
     * same order, just before the closing pair 2130969392 and 2130969395.
     */
    public static final int[] resIdArrayH = {
        16843039, 16843040, 16843840, 2130968652, 2130968668, 2130968669, 
        2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 
        2130969025, 2130969205, 2130969206, 2130969207, 2130969310, 2130969312, 
        2130969313, 2130969316, 2130969392, 2130969395
    };
    /**
     * Single entry, so index 0 is the only valid position.
     */
    public static final int[] resIdArrayd0 = {
        2130968621
    };
    /**
     * Thirteen entries. Its last five, 2130968838, 2130968839, 2130968841, 2130968842 and
     * 2130968844, all fall inside the unbroken run 2130968838 to 2130968844 that opens
     * resIdArrayG4.
     */
    public static final int[] resIdArraye0 = {
        16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 
        2130968716, 2130968717, 2130968838, 2130968839, 2130968841, 2130968842, 
        2130968844
    };
    /**
     * Seven small values, then a long run of large ones. Near the end, 2130969392 and 2130969395
     * form the pair that makes up all of resIdArrayC3.
     */
    public static final int[] resIdArrayf0 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 
        2130968727, 2130968728, 2130968732, 2130968733, 2130968735, 2130968736, 
        2130968737, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 
        2130968744, 2130968745, 2130968750, 2130968751, 2130968752, 2130968754, 
        2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 
        2130968770, 2130968939, 2130969036, 2130969051, 2130969055, 2130969369, 
        2130969392, 2130969395, 2130969402, 2130969547, 2130969557
    };
    /**
     * Seven entries; it shares 2130969390 and 2130969421 with resIdArrayV2.
     */
    public static final int[] resIdArrayV0 = {
        2130968726, 2130968746, 2130968747, 2130968748, 2130969390, 2130969420, 
        2130969421
    };
    public static final int[] resIdArrayd1 = {
        2130969065, 2130969067, 2130969068
    };
    public static final int[] resIdArraye1 = {
        2130968760, 2130968763
    };
    /**
     * Its middle value, 2130969236, is the sole entry of resIdArraym4.
     */
    public static final int[] resIdArrayh1 = {
        2130968761, 2130969236, 2130969391
    };
    /**
     * Twenty-three entries, with the unbroken run 2130968950 to 2130968957 at indexes 4 to 11, so
     * index i there holds 2130968946 + i.
     */
    public static final int[] resIdArrayl1 = {
        2130968775, 2130968776, 2130968777, 2130968845, 2130968950, 2130968951, 
        2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 
        2130968964, 2130969021, 2130969251, 2130969374, 2130969376, 2130969452, 
        2130969579, 2130969581, 2130969582, 2130969589, 2130969593
    };
    public static final int[] resIdArraym1 = {
        2130969120, 2130969121
    };
    /**
     * Three small values and two large. Its 16843551 also begins resIdArrayj2, resIdArrayk2 and
     * resIdArraym2, and is the second entry of resIdArrayl4.
     */
    public static final int[] resIdArrayn1 = {
        16843173, 16843551, 16844359, 2130968622, 2130969107
    };
    /**
     * One small value, then three large; 2130968709 also appears in resIdArrayu3 and resIdArrayz3.
     */
    public static final int[] resIdArrayo1 = {
        16843015, 2130968702, 2130968709, 2130968710
    };
    /**
     * The large-value section mostly steps by one, from 2130969122 to 2130969172 with only
     * 2130969164 skipped. resIdArrays1 repeats this array with 16843189, 16843190 and 2130968889
     * added and the closing 2130969649 left out.
     */
    public static final int[] resIdArrayp1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
        16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 
        2130968663, 2130968664, 2130968665, 2130968720, 2130968828, 2130968905, 
        2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 
        2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 
        2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 
        2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 
        2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 
        2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 
        2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 
        2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 
        2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 
        2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 
        2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 
        2130969171, 2130969172, 2130969283, 2130969284, 2130969325, 2130969332, 
        2130969616, 2130969618, 2130969649
    };
    /**
     * Shares with resIdArrayp1 the run 2130969122 to 2130969172, again without 2130969164. Its
     * small values differ, including the run 16842965 to 16842969, and it ends at 2130969175.
     */
    public static final int[] resIdArrayq1 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 
        16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 
        2130968663, 2130968664, 2130968665, 2130968720, 2130968825, 2130968828, 
        2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 
        2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 
        2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 
        2130969114, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 
        2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 
        2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 
        2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 
        2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 
        2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 
        2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 
        2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 
        2130969170, 2130969171, 2130969172, 2130969175
    };
    public static final int[] resIdArrayr1 = {
        2130968830, 2130969337
    };
    /**
     * Because of the extra entries, every value shared with resIdArrayp1 sits two places later
     * here once past 16843072, and three places later after 2130968889. For example, 16843551 is
     * at index 13 in resIdArrayp1 but at index 15 here.
     */
    public static final int[] resIdArrays1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 
        16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 
        16843840, 2130968626, 2130968663, 2130968664, 2130968665, 2130968720, 
        2130968828, 2130968889, 2130968905, 2130968990, 2130968991, 2130968992, 
        2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 
        2130968999, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 
        2130969006, 2130969007, 2130969008, 2130969122, 2130969123, 2130969124, 
        2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 
        2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 
        2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 
        2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 
        2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 
        2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 
        2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969167, 
        2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969283, 
        2130969284, 2130969325, 2130969332, 2130969616, 2130969618
    };
    public static final int[] resIdArrayt1 = {
        2130969106, 2130969450
    };
    /**
     * After its one small value, 2130969117 to 2130969119 run consecutively, and 2130969173 and
     * 2130969174 form a closing pair.
     */
    public static final int[] resIdArrayu1 = {
        16842931, 2130969117, 2130969118, 2130969119, 2130969164, 2130969173, 
        2130969174
    };
    /**
     * Nine entries, with 2130968870 to 2130968875 at indexes 1 to 6. The next value, 2130968876,
     * is skipped here and is an entry of resIdArraya.
     */
    public static final int[] resIdArrayv1 = {
        2130968634, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 
        2130968875, 2130968877, 2130968878
    };
    public static final int[] resIdArrayw1 = {
        2130968632, 2130968633, 2130968660, 2130968783, 2130968910, 2130969024, 
        2130969428, 2130969560
    };
    /**
     * Its single value also appears in resIdArraya, resIdArrayk, resIdArrayF, resIdArrayy1,
     * resIdArrayC1, resIdArrayB2, resIdArraye4, resIdArrayg4 and resIdArrayJ4.
     */
    public static final int[] resIdArrayx1 = {
        2130968925
    };
    public static final int[] resIdArrayy1 = {
        2130968774, 2130968925, 2130968958, 2130969036, 2130969402, 2130969415
    };
    /**
     * Its first value is the only entry of resIdArrayS1.
     */
    public static final int[] resIdArrayz1 = {
        2130968666, 2130968667
    };
    /**
     * Seventeen entries, one small and sixteen large. The shared pair 2130969392 and 2130969395
     * comes just before 2130969402 and 2130969641.
     */
    public static final int[] resIdArrayC1 = {
        16842766, 2130968652, 2130968653, 2130968677, 2130968925, 2130968939, 
        2130968970, 2130968971, 2130969036, 2130969049, 2130969250, 2130969349, 
        2130969369, 2130969392, 2130969395, 2130969402, 2130969641
    };
    public static final int[] resIdArrayS1 = {
        2130968666
    };
    public static final int[] resIdArrayU1 = {
        2130969095, 2130969183
    };
    /**
     * Seven values from 2130969011 to 2130969017 with no gaps, so index i holds 2130969011 + i,
     * giving 2130969017 at index 6. The arithmetic holds only while the run stays unbroken.
     */
    public static final int[] resIdArrayX1 = {
        2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 
        2130969017
    };
    /**
     * Five small values, then five large; its 2130969019 also appears in resIdArrayt and
     * resIdArrayb5.
     */
    public static final int[] resIdArrayY1 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969009, 2130969018, 
        2130969019, 2130969020, 2130969623
    };
    public static final int[] resIdArrayZ1 = {
        16843017, 16843264, 2130969022
    };
    /**
     * Three small entries; resIdArraye2 holds the same values without the middle 16842960.
     */
    public static final int[] resIdArrayd2 = {
        16842755, 16842960, 16842961
    };
    public static final int[] resIdArraye2 = {
        16842755, 16842961
    };
    /**
     * Twelve small entries, ending in the consecutive run 16844048 to 16844051.
     */
    public static final int[] resIdArrayf2 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 
        16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] resIdArrayg2 = {
        16843173, 16844052
    };
    /**
     * Nine entries, with the run 2130969370 to 2130969372 at indexes 5 to 7.
     */
    public static final int[] resIdArrayh2 = {
        2130968624, 2130968695, 2130968846, 2130968867, 2130969308, 2130969370, 
        2130969371, 2130969372, 2130969651
    };
    public static final int[] resIdArrayi2 = {
        2130969205, 2130969206, 2130969207, 2130969310, 2130969312, 2130969313, 
        2130969316
    };
    /**
     * Eighteen entries: ten consecutive small values from 16843551 to 16843560 at indexes 0 to 9,
     * then 16843770, 16843840 and six large values. resIdArrayL6 equals exactly its indexes 1 to
     * 11.
     */
    public static final int[] resIdArrayj2 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
        16843558, 16843559, 16843560, 16843770, 16843840, 2130968869, 2130969023, 
        2130969283, 2130969285, 2130969616, 2130969618
    };
    /**
     * Like resIdArrayj2 but without 16843552 and 16843553, and with four more large values at the
     * end. resIdArraym2 matches its first sixteen entries and differs only in the final four.
     */
    public static final int[] resIdArrayk2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
        16843560, 16843770, 16843840, 2130968869, 2130969023, 2130969283, 
        2130969285, 2130969616, 2130969618, 2130969653, 2130969654, 2130969655, 
        2130969656
    };
    /**
     * Twelve entries, with the run 2130969327 to 2130969330 at indexes 6 to 9.
     */
    public static final int[] resIdArrayl2 = {
        2130968869, 2130968905, 2130969023, 2130969104, 2130969285, 2130969325, 
        2130969327, 2130969328, 2130969329, 2130969330, 2130969422, 2130969616
    };
    /**
     * Index 16 holds 2130969652, one below the value at the same index in resIdArrayk2. Each of
     * its last four entries is likewise one lower than there.
     */
    public static final int[] resIdArraym2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
        16843560, 16843770, 16843840, 2130968869, 2130969023, 2130969283, 
        2130969285, 2130969616, 2130969618, 2130969652, 2130969653, 2130969654, 
        2130969655
    };
    /**
     * Ten entries, ending in the consecutive run 2130969620 to 2130969622.
     */
    public static final int[] resIdArrayn2 = {
        2130969023, 2130969285, 2130969286, 2130969287, 2130969301, 2130969303, 
        2130969304, 2130969620, 2130969621, 2130969622
    };
    /**
     * Follows resIdArrayp1's large-value run but also lacks 2130969153 between 2130969152 and
     * 2130969154. It ends with 2130969249, 2130969253, 2130969257 and 2130969261, each four apart.
     */
    public static final int[] resIdArrayo2 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 
        16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968720, 
        2130968828, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 
        2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 
        2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 
        2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 
        2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 
        2130969151, 2130969152, 2130969154, 2130969155, 2130969156, 2130969157, 
        2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 
        2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 
        2130969171, 2130969172, 2130969249, 2130969253, 2130969257, 2130969261
    };
    /**
     * Five small values, then four large; 16842927 at index 0 also opens resIdArrayJ6.
     */
    public static final int[] resIdArrayp2 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968894, 2130968899, 
        2130969254, 2130969401
    };
    public static final int[] resIdArrayq2 = {
        16842931, 16842996, 16842997, 16843137
    };
    public static final int[] resIdArrayr2 = {
        2130969062, 2130969066
    };
    public static final int[] resIdArrayu2 = {
        16843436, 16843437
    };
    /**
     * Four consecutive values, so index i holds 2130968645 + i, giving 2130968648 at index 3.
     */
    public static final int[] resIdArrayv2 = {
        2130968645, 2130968646, 2130968647, 2130968648
    };
    public static final int[] resIdArrayw2 = {
        2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213
    };
    /**
     * The 16843296 at index 0 also appears in resIdArrayu4.
     */
    public static final int[] resIdArrayx2 = {
        16843296, 2130969417, 2130969418
    };
    /**
     * Twenty-one entries. Its small values 16843191 to 16843194 also open resIdArrayi3, and its
     * last two, 2130969453 and 2130969454, also close resIdArrayt3 and resIdArrayG4.
     */
    public static final int[] resIdArrayB2 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 
        2130968653, 2130968855, 2130968925, 2130969050, 2130969052, 2130969053, 
        2130969054, 2130969056, 2130969057, 2130969369, 2130969392, 2130969395, 
        2130969453, 2130969454
    };
    public static final int[] resIdArrayV2 = {
        2130968725, 2130969390, 2130969421
    };
    /**
     * Ten entries, ending in 2130969667 to 2130969669, the largest values in any array here.
     */
    public static final int[] resIdArrayZ2 = {
        16843277, 2130968879, 2130968880, 2130968881, 2130968882, 2130969298, 
        2130969357, 2130969667, 2130969668, 2130969669
    };
    public static final int[] resIdArrayi3 = {
        16843191, 16843192, 16843193, 16843194, 2130969076, 2130969088, 2130969089, 
        2130969096, 2130969097, 2130969101
    };
    /**
     * Thirteen entries; index 0, 16843237, is also in resIdArrayf0, resIdArrayB2 and resIdArrayV3.
     */
    public static final int[] resIdArrayt3 = {
        16843237, 2130968714, 2130968727, 2130968729, 2130968730, 2130968731, 
        2130968732, 2130969369, 2130969392, 2130969395, 2130969447, 2130969453, 
        2130969454
    };
    /**
     * Contains both entries of resIdArrayz3, with 2130968719 between them. Its last value is the
     * only entry of resIdArrayY4.
     */
    public static final int[] resIdArrayu3 = {
        2130968709, 2130968719, 2130969642
    };
    public static final int[] resIdArrayy3 = {
        2130968895, 2130968897, 2130968898, 2130968900, 2130969112
    };
    public static final int[] resIdArrayz3 = {
        2130968709, 2130969642
    };
    /**
     * Both values recur, adjacent and in this order, in resIdArrayH, resIdArrayf0, resIdArrayC1,
     * resIdArrayB2, resIdArrayt3, resIdArrayg4, resIdArrayG4 and resIdArrayr5.
     */
    public static final int[] resIdArrayC3 = {
        2130969392, 2130969395
    };
    /**
     * Differs from resIdArrayJ3 only at index 0; the later two values match.
     */
    public static final int[] resIdArrayF3 = {
        16843958, 16844159, 2130969182
    };
    public static final int[] resIdArrayJ3 = {
        16842804, 16844159, 2130969182
    };
    public static final int[] resIdArrayN3 = {
        2130968762, 2130969105
    };
    public static final int[] resIdArrayO3 = {
        2130969201, 2130969203, 2130969292, 2130969462, 2130969580
    };
    /**
     * Every one of its six small values except 16843232 recurs in resIdArrayV3.
     */
    public static final int[] resIdArrayU3 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three entries, thirteen small then ten large. Its first, 16842754, is also the first
     * of resIdArrayZ4.
     */
    public static final int[] resIdArrayV3 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 
        16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 
        2130968609, 2130968611, 2130968623, 2130968831, 2130969056, 2130969057, 
        2130969300, 2130969399, 2130969600
    };
    /**
     * Seven small values, with 16843052 to 16843057 consecutive at indexes 1 to 6, then two large.
     */
    public static final int[] resIdArrayW3 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 
        2130969348, 2130969455
    };
    /**
     * Six consecutive values, so index i holds 2130969262 + i.
     */
    public static final int[] resIdArrayX3 = {
        2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267
    };
    public static final int[] resIdArrayY3 = {
        2130968626, 2130968905, 2130969282, 2130969284, 2130969325, 2130969616
    };
    public static final int[] resIdArrayZ3 = {
        2130969302, 2130969305
    };
    public static final int[] resIdArraya4 = {
        2130968630, 2130968868, 2130969114, 2130969268, 2130969283, 2130969403
    };
    public static final int[] resIdArrayb4 = {
        2130968883, 2130969115
    };
    public static final int[] resIdArrayc4 = {
        2130969504, 2130969505, 2130969506
    };
    public static final int[] resIdArrayd4 = {
        16843093, 16843097, 16843173, 2130969204, 2130969392
    };
    /**
     * Fourteen entries, including two consecutive triples: 2130969085 to 2130969087 and 2130969099
     * to 2130969101.
     */
    public static final int[] resIdArraye4 = {
        2130968652, 2130968925, 2130969074, 2130969075, 2130969080, 2130969081, 
        2130969085, 2130969086, 2130969087, 2130969099, 2130969100, 2130969101, 
        2130969110, 2130969255
    };
    public static final int[] resIdArrayf4 = {
        2130969029, 2130969083, 2130969256, 2130969310, 2130969316
    };
    /**
     * Four small values, then large values, including the unbroken run 2130969087 to 2130969094
     * and the run 2130969456 to 2130969459 before the closing 2130969601.
     */
    public static final int[] resIdArrayg4 = {
        16842931, 16842964, 16842973, 16843039, 2130968680, 2130968897, 
        2130968898, 2130968916, 2130968925, 2130969029, 2130969075, 2130969077, 
        2130969079, 2130969080, 2130969081, 2130969082, 2130969087, 2130969088, 
        2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 
        2130969098, 2130969101, 2130969102, 2130969255, 2130969392, 2130969395, 
        2130969456, 2130969457, 2130969458, 2130969459, 2130969601
    };
    public static final int[] resIdArrayh4 = {
        2130968759, 2130969503
    };
    /**
     * Twelve entries, starting with 2130968902 to 2130968904 and ending with 2130969602 to
     * 2130969604.
     */
    public static final int[] resIdArrayi4 = {
        2130968902, 2130968903, 2130968904, 2130969181, 2130969245, 2130969252, 
        2130969288, 2130969296, 2130969306, 2130969602, 2130969603, 2130969604
    };
    public static final int[] resIdArrayj4 = {
        16843126, 16843465, 2130969307
    };
    public static final int[] resIdArrayk4 = {
        2130969444
    };
    public static final int[] resIdArrayl4 = {
        16842972, 16843551, 2130969153, 2130969283, 2130969649
    };
    public static final int[] resIdArraym4 = {
        2130969236
    };
    public static final int[] resIdArrayo4 = {
        2130969259, 2130969645
    };
    public static final int[] resIdArrayp4 = {
        2130969309, 2130969315
    };
    /**
     * Three small values, then 2130968972 to 2130968976 as an unbroken run at indexes 3 to 7.
     */
    public static final int[] resIdArrayq4 = {
        16842948, 16842987, 16842993, 2130968972, 2130968973, 2130968974, 
        2130968975, 2130968976, 2130969116, 2130969368, 2130969427, 2130969437
    };
    public static final int[] resIdArrayr4 = {
        2130969070
    };
    public static final int[] resIdArrays4 = {
        2130968673
    };
    /**
     * Seventeen entries, four small then thirteen large.
     */
    public static final int[] resIdArrayu4 = {
        16842970, 16843039, 16843296, 16843364, 2130968764, 2130968824, 
        2130968884, 2130969026, 2130969058, 2130969113, 2130969353, 2130969354, 
        2130969382, 2130969383, 2130969460, 2130969469, 2130969650
    };
    /**
     * Ten values from 2130968850 to 2130968860 with only 2130968855 absent. Index i holds
     * 2130968850 + i up to index 4 and 2130968851 + i from index 5 on, so index 5 is 2130968856.
     * The skipped value is an entry of resIdArrayB2.
     */
    public static final int[] resIdArrayv4 = {
        2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968856, 
        2130968857, 2130968858, 2130968859, 2130968860
    };
    public static final int[] resIdArrayG4 = {
        2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 
        2130968844, 2130969392, 2130969395, 2130969453, 2130969454
    };
    /**
     * Twenty-two entries. Its large values include the run 2130969561 to 2130969565, then
     * 2130969569 to 2130969571.
     */
    public static final int[] resIdArrayH4 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969027, 2130969028, 
        2130969108, 2130969109, 2130969561, 2130969562, 2130969563, 2130969564, 
        2130969565, 2130969569, 2130969570, 2130969571, 2130969575, 2130969607, 
        2130969608, 2130969609, 2130969611
    };
    public static final int[] resIdArrayI4 = {
        2130969424, 2130969425, 2130969426
    };
    public static final int[] resIdArrayJ4 = {
        16843039, 2130968610, 2130968627, 2130968649, 2130968652, 2130968653, 
        2130968925, 2130969246
    };
    /**
     * Four small values, followed by one large, 2130969343, which also appears in resIdArraya and
     * resIdArrayJ6.
     */
    public static final int[] resIdArrayS4 = {
        16842930, 16843126, 16843131, 16843362, 2130969343
    };
    public static final int[] resIdArrayT4 = {
        16842960, 2130968829
    };
    /**
     * Same contents as resIdArrayh. Each initializer builds its own array, so editing the literals
     * of one leaves the other unchanged.
     */
    public static final int[] resIdArrayU4 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] resIdArrayV4 = {
        16843161
    };
    public static final int[] resIdArrayW4 = {
        2130968885
    };
    /**
     * Fourteen entries, three small then eleven large, with 2130969566 to 2130969568 consecutive.
     */
    public static final int[] resIdArrayX4 = {
        16843044, 16843045, 16843074, 2130969404, 2130969435, 2130969471, 
        2130969472, 2130969474, 2130969566, 2130969567, 2130969568, 2130969606, 
        2130969613, 2130969614
    };
    public static final int[] resIdArrayY4 = {
        2130969642
    };
    public static final int[] resIdArrayZ4 = {
        16842754, 16842994, 16843087
    };
    /**
     * Twenty-six values from 2130969475, unbroken to 2130969496 at index 21, then 2130969498,
     * 2130969500, 2130969501 and 2130969502. So index i equals the value minus 2130969475 only up
     * to index 21.
     */
    public static final int[] resIdArraya5 = {
        2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 
        2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 
        2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 
        2130969493, 2130969494, 2130969495, 2130969496, 2130969498, 2130969500, 
        2130969501, 2130969502
    };
    /**
     * Sixteen entries, twelve small and four large.
     */
    public static final int[] resIdArrayb5 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969010, 2130969019, 
        2130969507, 2130969556
    };
    public static final int[] resIdArrayp5 = {
        2130969551
    };
    /**
     * Seven small values, then large values grouped into consecutive runs such as 2130968684 to
     * 2130968694, with the shared pair 2130969392 and 2130969395 among the last.
     */
    public static final int[] resIdArrayr5 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 
        2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 
        2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968861, 
        2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968931, 
        2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968940, 
        2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 
        2130968949, 2130969031, 2130969032, 2130969033, 2130969034, 2130969041, 
        2130969042, 2130969043, 2130969044, 2130969320, 2130969321, 2130969322, 
        2130969323, 2130969324, 2130969334, 2130969335, 2130969336, 2130969345, 
        2130969346, 2130969347, 2130969392, 2130969395, 2130969439, 2130969440, 
        2130969441, 2130969442, 2130969443, 2130969466, 2130969467, 2130969468
    };
    public static final int[] resIdArrayF6 = {
        16842804, 2130968937, 2130968938
    };
    /**
     * Thirty entries, two small and twenty-eight large. It contains the run 2130969583 to
     * 2130969588 and the pair 2130969590 and 2130969591 at its end.
     */
    public static final int[] resIdArrayJ6 = {
        16842927, 16843072, 2130968703, 2130968772, 2130968773, 2130968832, 
        2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130969200, 
        2130969202, 2130969247, 2130969255, 2130969290, 2130969291, 2130969343, 
        2130969461, 2130969463, 2130969464, 2130969579, 2130969583, 2130969584, 
        2130969585, 2130969586, 2130969587, 2130969588, 2130969590, 2130969591
    };
    /**
     * Seven small values, then one large, 2130968652, which also opens resIdArrayF and follows the
     * single small value of resIdArrayP6.
     */
    public static final int[] resIdArrayK6 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 
        2130968652
    };
    public static final int[] resIdArrayL6 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
        16843559, 16843560, 16843770, 16843840
    };
    /**
     * Eleven entries; index 0 holds its only small value.
     */
    public static final int[] resIdArrayM6 = {
        16842960, 2130968641, 2130968826, 2130968827, 2130968920, 2130969115, 
        2130969280, 2130969325, 2130969438, 2130969615, 2130969617
    };
    /**
     * The 2130968829 at index 0 is also the second entry of resIdArrayT4; the rest run from
     * 2130969362 to 2130969365.
     */
    public static final int[] resIdArrayN6 = {
        2130968829, 2130969362, 2130969363, 2130969364, 2130969365
    };
    /**
     * Holds 16842752, the smallest value in these arrays, at index 0.
     */
    public static final int[] resIdArrayO6 = {
        16842752, 16842970, 2130969311, 2130969314, 2130969558
    };
    public static final int[] resIdArrayP6 = {
        16842964, 2130968652, 2130968653
    };
    /**
     * Its only value, 16842948, also opens resIdArrayp1, resIdArrayq1, resIdArrays1, resIdArrayo2
     * and resIdArrayq4.
     */
    public static final int[] resIdArrayQ6 = {
        16842948
    };
    /**
     * Three small values. 16842994 and 16842995 are consecutive, and 16842994 is also the first
     * entry of resIdArrayg and the second of resIdArrayZ4.
     */
    public static final int[] resIdArrayR6 = {
        16842960, 16842994, 16842995
    };
}
