package com.green.tino_dimens;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int x1 = 0x7f070184;

    public static final int x10 = 0x7f070185;

    public static final int x100 = 0x7f070186;

    public static final int x101 = 0x7f070187;

    public static final int x102 = 0x7f070188;

    public static final int x103 = 0x7f070189;

    public static final int x104 = 0x7f07018a;

    public static final int x105 = 0x7f07018b;

    public static final int x106 = 0x7f07018c;

    public static final int x107 = 0x7f07018d;

    public static final int x108 = 0x7f07018e;

    public static final int x109 = 0x7f07018f;

    public static final int x11 = 0x7f070190;

    public static final int x110 = 0x7f070191;

    public static final int x111 = 0x7f070192;

    public static final int x112 = 0x7f070193;

    public static final int x113 = 0x7f070194;

    public static final int x114 = 0x7f070195;

    public static final int x115 = 0x7f070196;

    public static final int x116 = 0x7f070197;

    public static final int x117 = 0x7f070198;

    public static final int x118 = 0x7f070199;

    public static final int x119 = 0x7f07019a;

    public static final int x12 = 0x7f07019b;

    public static final int x120 = 0x7f07019c;

    public static final int x121 = 0x7f07019d;

    public static final int x122 = 0x7f07019e;

    public static final int x123 = 0x7f07019f;

    public static final int x124 = 0x7f0701a0;

    public static final int x125 = 0x7f0701a1;

    public static final int x126 = 0x7f0701a2;

    public static final int x127 = 0x7f0701a3;

    public static final int x128 = 0x7f0701a4;

    public static final int x129 = 0x7f0701a5;

    public static final int x13 = 0x7f0701a6;

    public static final int x130 = 0x7f0701a7;

    public static final int x131 = 0x7f0701a8;

    public static final int x132 = 0x7f0701a9;

    public static final int x133 = 0x7f0701aa;

    public static final int x134 = 0x7f0701ab;

    public static final int x135 = 0x7f0701ac;

    public static final int x136 = 0x7f0701ad;

    public static final int x137 = 0x7f0701ae;

    public static final int x138 = 0x7f0701af;

    public static final int x139 = 0x7f0701b0;

    public static final int x14 = 0x7f0701b1;

    public static final int x140 = 0x7f0701b2;

    public static final int x141 = 0x7f0701b3;

    public static final int x142 = 0x7f0701b4;

    public static final int x143 = 0x7f0701b5;

    public static final int x144 = 0x7f0701b6;

    public static final int x145 = 0x7f0701b7;

    public static final int x146 = 0x7f0701b8;

    public static final int x147 = 0x7f0701b9;

    public static final int x148 = 0x7f0701ba;

    public static final int x149 = 0x7f0701bb;

    public static final int x15 = 0x7f0701bc;

    public static final int x150 = 0x7f0701bd;

    public static final int x151 = 0x7f0701be;

    public static final int x152 = 0x7f0701bf;

    public static final int x153 = 0x7f0701c0;

    public static final int x154 = 0x7f0701c1;

    public static final int x155 = 0x7f0701c2;

    public static final int x156 = 0x7f0701c3;

    public static final int x157 = 0x7f0701c4;

    public static final int x158 = 0x7f0701c5;

    public static final int x159 = 0x7f0701c6;

    public static final int x16 = 0x7f0701c7;

    public static final int x160 = 0x7f0701c8;

    public static final int x161 = 0x7f0701c9;

    public static final int x162 = 0x7f0701ca;

    public static final int x163 = 0x7f0701cb;

    public static final int x164 = 0x7f0701cc;

    public static final int x165 = 0x7f0701cd;

    public static final int x166 = 0x7f0701ce;

    public static final int x167 = 0x7f0701cf;

    public static final int x168 = 0x7f0701d0;

    public static final int x169 = 0x7f0701d1;

    public static final int x17 = 0x7f0701d2;

    public static final int x170 = 0x7f0701d3;

    public static final int x171 = 0x7f0701d4;

    public static final int x172 = 0x7f0701d5;

    public static final int x173 = 0x7f0701d6;

    public static final int x174 = 0x7f0701d7;

    public static final int x175 = 0x7f0701d8;

    public static final int x176 = 0x7f0701d9;

    public static final int x177 = 0x7f0701da;

    public static final int x178 = 0x7f0701db;

    public static final int x179 = 0x7f0701dc;

    public static final int x18 = 0x7f0701dd;

    public static final int x180 = 0x7f0701de;

    public static final int x181 = 0x7f0701df;

    public static final int x182 = 0x7f0701e0;

    public static final int x183 = 0x7f0701e1;

    public static final int x184 = 0x7f0701e2;

    public static final int x185 = 0x7f0701e3;

    public static final int x186 = 0x7f0701e4;

    public static final int x187 = 0x7f0701e5;

    public static final int x188 = 0x7f0701e6;

    public static final int x189 = 0x7f0701e7;

    public static final int x19 = 0x7f0701e8;

    public static final int x190 = 0x7f0701e9;

    public static final int x191 = 0x7f0701ea;

    public static final int x192 = 0x7f0701eb;

    public static final int x193 = 0x7f0701ec;

    public static final int x194 = 0x7f0701ed;

    public static final int x195 = 0x7f0701ee;

    public static final int x196 = 0x7f0701ef;

    public static final int x197 = 0x7f0701f0;

    public static final int x198 = 0x7f0701f1;

    public static final int x199 = 0x7f0701f2;

    public static final int x2 = 0x7f0701f3;

    public static final int x20 = 0x7f0701f4;

    public static final int x200 = 0x7f0701f5;

    public static final int x201 = 0x7f0701f6;

    public static final int x202 = 0x7f0701f7;

    public static final int x203 = 0x7f0701f8;

    public static final int x204 = 0x7f0701f9;

    public static final int x205 = 0x7f0701fa;

    public static final int x206 = 0x7f0701fb;

    public static final int x207 = 0x7f0701fc;

    public static final int x208 = 0x7f0701fd;

    public static final int x209 = 0x7f0701fe;

    public static final int x21 = 0x7f0701ff;

    public static final int x210 = 0x7f070200;

    public static final int x211 = 0x7f070201;

    public static final int x212 = 0x7f070202;

    public static final int x213 = 0x7f070203;

    public static final int x214 = 0x7f070204;

    public static final int x215 = 0x7f070205;

    public static final int x216 = 0x7f070206;

    public static final int x217 = 0x7f070207;

    public static final int x218 = 0x7f070208;

    public static final int x219 = 0x7f070209;

    public static final int x22 = 0x7f07020a;

    public static final int x220 = 0x7f07020b;

    public static final int x221 = 0x7f07020c;

    public static final int x222 = 0x7f07020d;

    public static final int x223 = 0x7f07020e;

    public static final int x224 = 0x7f07020f;

    public static final int x225 = 0x7f070210;

    public static final int x226 = 0x7f070211;

    public static final int x227 = 0x7f070212;

    public static final int x228 = 0x7f070213;

    public static final int x229 = 0x7f070214;

    public static final int x23 = 0x7f070215;

    public static final int x230 = 0x7f070216;

    public static final int x231 = 0x7f070217;

    public static final int x232 = 0x7f070218;

    public static final int x233 = 0x7f070219;

    public static final int x234 = 0x7f07021a;

    public static final int x235 = 0x7f07021b;

    public static final int x236 = 0x7f07021c;

    public static final int x237 = 0x7f07021d;

    public static final int x238 = 0x7f07021e;

    public static final int x239 = 0x7f07021f;

    public static final int x24 = 0x7f070220;

    public static final int x240 = 0x7f070221;

    public static final int x241 = 0x7f070222;

    public static final int x242 = 0x7f070223;

    public static final int x243 = 0x7f070224;

    public static final int x244 = 0x7f070225;

    public static final int x245 = 0x7f070226;

    public static final int x246 = 0x7f070227;

    public static final int x247 = 0x7f070228;

    public static final int x248 = 0x7f070229;

    public static final int x249 = 0x7f07022a;

    public static final int x25 = 0x7f07022b;

    public static final int x250 = 0x7f07022c;

    public static final int x251 = 0x7f07022d;

    public static final int x252 = 0x7f07022e;

    public static final int x253 = 0x7f07022f;

    public static final int x254 = 0x7f070230;

    public static final int x255 = 0x7f070231;

    public static final int x256 = 0x7f070232;

    public static final int x257 = 0x7f070233;

    public static final int x258 = 0x7f070234;

    public static final int x259 = 0x7f070235;

    public static final int x26 = 0x7f070236;

    public static final int x260 = 0x7f070237;

    public static final int x261 = 0x7f070238;

    public static final int x262 = 0x7f070239;

    public static final int x263 = 0x7f07023a;

    public static final int x264 = 0x7f07023b;

    public static final int x265 = 0x7f07023c;

    public static final int x266 = 0x7f07023d;

    public static final int x267 = 0x7f07023e;

    public static final int x268 = 0x7f07023f;

    public static final int x269 = 0x7f070240;

    public static final int x27 = 0x7f070241;

    public static final int x270 = 0x7f070242;

    public static final int x271 = 0x7f070243;

    public static final int x272 = 0x7f070244;

    public static final int x273 = 0x7f070245;

    public static final int x274 = 0x7f070246;

    public static final int x275 = 0x7f070247;

    public static final int x276 = 0x7f070248;

    public static final int x277 = 0x7f070249;

    public static final int x278 = 0x7f07024a;

    public static final int x279 = 0x7f07024b;

    public static final int x28 = 0x7f07024c;

    public static final int x280 = 0x7f07024d;

    public static final int x281 = 0x7f07024e;

    public static final int x282 = 0x7f07024f;

    public static final int x283 = 0x7f070250;

    public static final int x284 = 0x7f070251;

    public static final int x285 = 0x7f070252;

    public static final int x286 = 0x7f070253;

    public static final int x287 = 0x7f070254;

    public static final int x288 = 0x7f070255;

    public static final int x289 = 0x7f070256;

    public static final int x29 = 0x7f070257;

    public static final int x290 = 0x7f070258;

    public static final int x291 = 0x7f070259;

    public static final int x292 = 0x7f07025a;

    public static final int x293 = 0x7f07025b;

    public static final int x294 = 0x7f07025c;

    public static final int x295 = 0x7f07025d;

    public static final int x296 = 0x7f07025e;

    public static final int x297 = 0x7f07025f;

    public static final int x298 = 0x7f070260;

    public static final int x299 = 0x7f070261;

    public static final int x3 = 0x7f070262;

    public static final int x30 = 0x7f070263;

    public static final int x300 = 0x7f070264;

    public static final int x301 = 0x7f070265;

    public static final int x302 = 0x7f070266;

    public static final int x303 = 0x7f070267;

    public static final int x304 = 0x7f070268;

    public static final int x305 = 0x7f070269;

    public static final int x306 = 0x7f07026a;

    public static final int x307 = 0x7f07026b;

    public static final int x308 = 0x7f07026c;

    public static final int x309 = 0x7f07026d;

    public static final int x31 = 0x7f07026e;

    public static final int x310 = 0x7f07026f;

    public static final int x311 = 0x7f070270;

    public static final int x312 = 0x7f070271;

    public static final int x313 = 0x7f070272;

    public static final int x314 = 0x7f070273;

    public static final int x315 = 0x7f070274;

    public static final int x316 = 0x7f070275;

    public static final int x317 = 0x7f070276;

    public static final int x318 = 0x7f070277;

    public static final int x319 = 0x7f070278;

    public static final int x32 = 0x7f070279;

    public static final int x320 = 0x7f07027a;

    public static final int x321 = 0x7f07027b;

    public static final int x322 = 0x7f07027c;

    public static final int x323 = 0x7f07027d;

    public static final int x324 = 0x7f07027e;

    public static final int x325 = 0x7f07027f;

    public static final int x326 = 0x7f070280;

    public static final int x327 = 0x7f070281;

    public static final int x328 = 0x7f070282;

    public static final int x329 = 0x7f070283;

    public static final int x33 = 0x7f070284;

    public static final int x330 = 0x7f070285;

    public static final int x331 = 0x7f070286;

    public static final int x332 = 0x7f070287;

    public static final int x333 = 0x7f070288;

    public static final int x334 = 0x7f070289;

    public static final int x335 = 0x7f07028a;

    public static final int x336 = 0x7f07028b;

    public static final int x337 = 0x7f07028c;

    public static final int x338 = 0x7f07028d;

    public static final int x339 = 0x7f07028e;

    public static final int x34 = 0x7f07028f;

    public static final int x340 = 0x7f070290;

    public static final int x341 = 0x7f070291;

    public static final int x342 = 0x7f070292;

    public static final int x343 = 0x7f070293;

    public static final int x344 = 0x7f070294;

    public static final int x345 = 0x7f070295;

    public static final int x346 = 0x7f070296;

    public static final int x347 = 0x7f070297;

    public static final int x348 = 0x7f070298;

    public static final int x349 = 0x7f070299;

    public static final int x35 = 0x7f07029a;

    public static final int x350 = 0x7f07029b;

    public static final int x351 = 0x7f07029c;

    public static final int x352 = 0x7f07029d;

    public static final int x353 = 0x7f07029e;

    public static final int x354 = 0x7f07029f;

    public static final int x355 = 0x7f0702a0;

    public static final int x356 = 0x7f0702a1;

    public static final int x357 = 0x7f0702a2;

    public static final int x358 = 0x7f0702a3;

    public static final int x359 = 0x7f0702a4;

    public static final int x36 = 0x7f0702a5;

    public static final int x360 = 0x7f0702a6;

    public static final int x361 = 0x7f0702a7;

    public static final int x362 = 0x7f0702a8;

    public static final int x363 = 0x7f0702a9;

    public static final int x364 = 0x7f0702aa;

    public static final int x365 = 0x7f0702ab;

    public static final int x366 = 0x7f0702ac;

    public static final int x367 = 0x7f0702ad;

    public static final int x368 = 0x7f0702ae;

    public static final int x369 = 0x7f0702af;

    public static final int x37 = 0x7f0702b0;

    public static final int x370 = 0x7f0702b1;

    public static final int x371 = 0x7f0702b2;

    public static final int x372 = 0x7f0702b3;

    public static final int x373 = 0x7f0702b4;

    public static final int x374 = 0x7f0702b5;

    public static final int x375 = 0x7f0702b6;

    public static final int x376 = 0x7f0702b7;

    public static final int x377 = 0x7f0702b8;

    public static final int x378 = 0x7f0702b9;

    public static final int x379 = 0x7f0702ba;

    public static final int x38 = 0x7f0702bb;

    public static final int x380 = 0x7f0702bc;

    public static final int x381 = 0x7f0702bd;

    public static final int x382 = 0x7f0702be;

    public static final int x383 = 0x7f0702bf;

    public static final int x384 = 0x7f0702c0;

    public static final int x385 = 0x7f0702c1;

    public static final int x386 = 0x7f0702c2;

    public static final int x387 = 0x7f0702c3;

    public static final int x388 = 0x7f0702c4;

    public static final int x389 = 0x7f0702c5;

    public static final int x39 = 0x7f0702c6;

    public static final int x390 = 0x7f0702c7;

    public static final int x391 = 0x7f0702c8;

    public static final int x392 = 0x7f0702c9;

    public static final int x393 = 0x7f0702ca;

    public static final int x394 = 0x7f0702cb;

    public static final int x395 = 0x7f0702cc;

    public static final int x396 = 0x7f0702cd;

    public static final int x397 = 0x7f0702ce;

    public static final int x398 = 0x7f0702cf;

    public static final int x399 = 0x7f0702d0;

    public static final int x4 = 0x7f0702d1;

    public static final int x40 = 0x7f0702d2;

    public static final int x400 = 0x7f0702d3;

    public static final int x401 = 0x7f0702d4;

    public static final int x402 = 0x7f0702d5;

    public static final int x403 = 0x7f0702d6;

    public static final int x404 = 0x7f0702d7;

    public static final int x405 = 0x7f0702d8;

    public static final int x406 = 0x7f0702d9;

    public static final int x407 = 0x7f0702da;

    public static final int x408 = 0x7f0702db;

    public static final int x409 = 0x7f0702dc;

    public static final int x41 = 0x7f0702dd;

    public static final int x410 = 0x7f0702de;

    public static final int x411 = 0x7f0702df;

    public static final int x412 = 0x7f0702e0;

    public static final int x413 = 0x7f0702e1;

    public static final int x414 = 0x7f0702e2;

    public static final int x415 = 0x7f0702e3;

    public static final int x416 = 0x7f0702e4;

    public static final int x417 = 0x7f0702e5;

    public static final int x418 = 0x7f0702e6;

    public static final int x419 = 0x7f0702e7;

    public static final int x42 = 0x7f0702e8;

    public static final int x420 = 0x7f0702e9;

    public static final int x421 = 0x7f0702ea;

    public static final int x422 = 0x7f0702eb;

    public static final int x423 = 0x7f0702ec;

    public static final int x424 = 0x7f0702ed;

    public static final int x425 = 0x7f0702ee;

    public static final int x426 = 0x7f0702ef;

    public static final int x427 = 0x7f0702f0;

    public static final int x428 = 0x7f0702f1;

    public static final int x429 = 0x7f0702f2;

    public static final int x43 = 0x7f0702f3;

    public static final int x430 = 0x7f0702f4;

    public static final int x431 = 0x7f0702f5;

    public static final int x432 = 0x7f0702f6;

    public static final int x433 = 0x7f0702f7;

    public static final int x434 = 0x7f0702f8;

    public static final int x435 = 0x7f0702f9;

    public static final int x436 = 0x7f0702fa;

    public static final int x437 = 0x7f0702fb;

    public static final int x438 = 0x7f0702fc;

    public static final int x439 = 0x7f0702fd;

    public static final int x44 = 0x7f0702fe;

    public static final int x440 = 0x7f0702ff;

    public static final int x441 = 0x7f070300;

    public static final int x442 = 0x7f070301;

    public static final int x443 = 0x7f070302;

    public static final int x444 = 0x7f070303;

    public static final int x445 = 0x7f070304;

    public static final int x446 = 0x7f070305;

    public static final int x447 = 0x7f070306;

    public static final int x448 = 0x7f070307;

    public static final int x449 = 0x7f070308;

    public static final int x45 = 0x7f070309;

    public static final int x450 = 0x7f07030a;

    public static final int x451 = 0x7f07030b;

    public static final int x452 = 0x7f07030c;

    public static final int x453 = 0x7f07030d;

    public static final int x454 = 0x7f07030e;

    public static final int x455 = 0x7f07030f;

    public static final int x456 = 0x7f070310;

    public static final int x457 = 0x7f070311;

    public static final int x458 = 0x7f070312;

    public static final int x459 = 0x7f070313;

    public static final int x46 = 0x7f070314;

    public static final int x460 = 0x7f070315;

    public static final int x461 = 0x7f070316;

    public static final int x462 = 0x7f070317;

    public static final int x463 = 0x7f070318;

    public static final int x464 = 0x7f070319;

    public static final int x465 = 0x7f07031a;

    public static final int x466 = 0x7f07031b;

    public static final int x467 = 0x7f07031c;

    public static final int x468 = 0x7f07031d;

    public static final int x469 = 0x7f07031e;

    public static final int x47 = 0x7f07031f;

    public static final int x470 = 0x7f070320;

    public static final int x471 = 0x7f070321;

    public static final int x472 = 0x7f070322;

    public static final int x473 = 0x7f070323;

    public static final int x474 = 0x7f070324;

    public static final int x475 = 0x7f070325;

    public static final int x476 = 0x7f070326;

    public static final int x477 = 0x7f070327;

    public static final int x478 = 0x7f070328;

    public static final int x479 = 0x7f070329;

    public static final int x48 = 0x7f07032a;

    public static final int x480 = 0x7f07032b;

    public static final int x481 = 0x7f07032c;

    public static final int x482 = 0x7f07032d;

    public static final int x483 = 0x7f07032e;

    public static final int x484 = 0x7f07032f;

    public static final int x485 = 0x7f070330;

    public static final int x486 = 0x7f070331;

    public static final int x487 = 0x7f070332;

    public static final int x488 = 0x7f070333;

    public static final int x489 = 0x7f070334;

    public static final int x49 = 0x7f070335;

    public static final int x490 = 0x7f070336;

    public static final int x491 = 0x7f070337;

    public static final int x492 = 0x7f070338;

    public static final int x493 = 0x7f070339;

    public static final int x494 = 0x7f07033a;

    public static final int x495 = 0x7f07033b;

    public static final int x496 = 0x7f07033c;

    public static final int x497 = 0x7f07033d;

    public static final int x498 = 0x7f07033e;

    public static final int x499 = 0x7f07033f;

    public static final int x5 = 0x7f070340;

    public static final int x50 = 0x7f070341;

    public static final int x500 = 0x7f070342;

    public static final int x501 = 0x7f070343;

    public static final int x502 = 0x7f070344;

    public static final int x503 = 0x7f070345;

    public static final int x504 = 0x7f070346;

    public static final int x505 = 0x7f070347;

    public static final int x506 = 0x7f070348;

    public static final int x507 = 0x7f070349;

    public static final int x508 = 0x7f07034a;

    public static final int x509 = 0x7f07034b;

    public static final int x51 = 0x7f07034c;

    public static final int x510 = 0x7f07034d;

    public static final int x511 = 0x7f07034e;

    public static final int x512 = 0x7f07034f;

    public static final int x513 = 0x7f070350;

    public static final int x514 = 0x7f070351;

    public static final int x515 = 0x7f070352;

    public static final int x516 = 0x7f070353;

    public static final int x517 = 0x7f070354;

    public static final int x518 = 0x7f070355;

    public static final int x519 = 0x7f070356;

    public static final int x52 = 0x7f070357;

    public static final int x520 = 0x7f070358;

    public static final int x521 = 0x7f070359;

    public static final int x522 = 0x7f07035a;

    public static final int x523 = 0x7f07035b;

    public static final int x524 = 0x7f07035c;

    public static final int x525 = 0x7f07035d;

    public static final int x526 = 0x7f07035e;

    public static final int x527 = 0x7f07035f;

    public static final int x528 = 0x7f070360;

    public static final int x529 = 0x7f070361;

    public static final int x53 = 0x7f070362;

    public static final int x530 = 0x7f070363;

    public static final int x531 = 0x7f070364;

    public static final int x532 = 0x7f070365;

    public static final int x533 = 0x7f070366;

    public static final int x534 = 0x7f070367;

    public static final int x535 = 0x7f070368;

    public static final int x536 = 0x7f070369;

    public static final int x537 = 0x7f07036a;

    public static final int x538 = 0x7f07036b;

    public static final int x539 = 0x7f07036c;

    public static final int x54 = 0x7f07036d;

    public static final int x540 = 0x7f07036e;

    public static final int x541 = 0x7f07036f;

    public static final int x542 = 0x7f070370;

    public static final int x543 = 0x7f070371;

    public static final int x544 = 0x7f070372;

    public static final int x545 = 0x7f070373;

    public static final int x546 = 0x7f070374;

    public static final int x547 = 0x7f070375;

    public static final int x548 = 0x7f070376;

    public static final int x549 = 0x7f070377;

    public static final int x55 = 0x7f070378;

    public static final int x550 = 0x7f070379;

    public static final int x551 = 0x7f07037a;

    public static final int x552 = 0x7f07037b;

    public static final int x553 = 0x7f07037c;

    public static final int x554 = 0x7f07037d;

    public static final int x555 = 0x7f07037e;

    public static final int x556 = 0x7f07037f;

    public static final int x557 = 0x7f070380;

    public static final int x558 = 0x7f070381;

    public static final int x559 = 0x7f070382;

    public static final int x56 = 0x7f070383;

    public static final int x560 = 0x7f070384;

    public static final int x561 = 0x7f070385;

    public static final int x562 = 0x7f070386;

    public static final int x563 = 0x7f070387;

    public static final int x564 = 0x7f070388;

    public static final int x565 = 0x7f070389;

    public static final int x566 = 0x7f07038a;

    public static final int x567 = 0x7f07038b;

    public static final int x568 = 0x7f07038c;

    public static final int x569 = 0x7f07038d;

    public static final int x57 = 0x7f07038e;

    public static final int x570 = 0x7f07038f;

    public static final int x571 = 0x7f070390;

    public static final int x572 = 0x7f070391;

    public static final int x573 = 0x7f070392;

    public static final int x574 = 0x7f070393;

    public static final int x575 = 0x7f070394;

    public static final int x576 = 0x7f070395;

    public static final int x577 = 0x7f070396;

    public static final int x578 = 0x7f070397;

    public static final int x579 = 0x7f070398;

    public static final int x58 = 0x7f070399;

    public static final int x580 = 0x7f07039a;

    public static final int x581 = 0x7f07039b;

    public static final int x582 = 0x7f07039c;

    public static final int x583 = 0x7f07039d;

    public static final int x584 = 0x7f07039e;

    public static final int x585 = 0x7f07039f;

    public static final int x586 = 0x7f0703a0;

    public static final int x587 = 0x7f0703a1;

    public static final int x588 = 0x7f0703a2;

    public static final int x589 = 0x7f0703a3;

    public static final int x59 = 0x7f0703a4;

    public static final int x590 = 0x7f0703a5;

    public static final int x591 = 0x7f0703a6;

    public static final int x592 = 0x7f0703a7;

    public static final int x593 = 0x7f0703a8;

    public static final int x594 = 0x7f0703a9;

    public static final int x595 = 0x7f0703aa;

    public static final int x596 = 0x7f0703ab;

    public static final int x597 = 0x7f0703ac;

    public static final int x598 = 0x7f0703ad;

    public static final int x599 = 0x7f0703ae;

    public static final int x6 = 0x7f0703af;

    public static final int x60 = 0x7f0703b0;

    public static final int x600 = 0x7f0703b1;

    public static final int x601 = 0x7f0703b2;

    public static final int x602 = 0x7f0703b3;

    public static final int x603 = 0x7f0703b4;

    public static final int x604 = 0x7f0703b5;

    public static final int x605 = 0x7f0703b6;

    public static final int x606 = 0x7f0703b7;

    public static final int x607 = 0x7f0703b8;

    public static final int x608 = 0x7f0703b9;

    public static final int x609 = 0x7f0703ba;

    public static final int x61 = 0x7f0703bb;

    public static final int x610 = 0x7f0703bc;

    public static final int x611 = 0x7f0703bd;

    public static final int x612 = 0x7f0703be;

    public static final int x613 = 0x7f0703bf;

    public static final int x614 = 0x7f0703c0;

    public static final int x615 = 0x7f0703c1;

    public static final int x616 = 0x7f0703c2;

    public static final int x617 = 0x7f0703c3;

    public static final int x618 = 0x7f0703c4;

    public static final int x619 = 0x7f0703c5;

    public static final int x62 = 0x7f0703c6;

    public static final int x620 = 0x7f0703c7;

    public static final int x621 = 0x7f0703c8;

    public static final int x622 = 0x7f0703c9;

    public static final int x623 = 0x7f0703ca;

    public static final int x624 = 0x7f0703cb;

    public static final int x625 = 0x7f0703cc;

    public static final int x626 = 0x7f0703cd;

    public static final int x627 = 0x7f0703ce;

    public static final int x628 = 0x7f0703cf;

    public static final int x629 = 0x7f0703d0;

    public static final int x63 = 0x7f0703d1;

    public static final int x630 = 0x7f0703d2;

    public static final int x631 = 0x7f0703d3;

    public static final int x632 = 0x7f0703d4;

    public static final int x633 = 0x7f0703d5;

    public static final int x634 = 0x7f0703d6;

    public static final int x635 = 0x7f0703d7;

    public static final int x636 = 0x7f0703d8;

    public static final int x637 = 0x7f0703d9;

    public static final int x638 = 0x7f0703da;

    public static final int x639 = 0x7f0703db;

    public static final int x64 = 0x7f0703dc;

    public static final int x640 = 0x7f0703dd;

    public static final int x641 = 0x7f0703de;

    public static final int x642 = 0x7f0703df;

    public static final int x643 = 0x7f0703e0;

    public static final int x644 = 0x7f0703e1;

    public static final int x645 = 0x7f0703e2;

    public static final int x646 = 0x7f0703e3;

    public static final int x647 = 0x7f0703e4;

    public static final int x648 = 0x7f0703e5;

    public static final int x649 = 0x7f0703e6;

    public static final int x65 = 0x7f0703e7;

    public static final int x650 = 0x7f0703e8;

    public static final int x651 = 0x7f0703e9;

    public static final int x652 = 0x7f0703ea;

    public static final int x653 = 0x7f0703eb;

    public static final int x654 = 0x7f0703ec;

    public static final int x655 = 0x7f0703ed;

    public static final int x656 = 0x7f0703ee;

    public static final int x657 = 0x7f0703ef;

    public static final int x658 = 0x7f0703f0;

    public static final int x659 = 0x7f0703f1;

    public static final int x66 = 0x7f0703f2;

    public static final int x660 = 0x7f0703f3;

    public static final int x661 = 0x7f0703f4;

    public static final int x662 = 0x7f0703f5;

    public static final int x663 = 0x7f0703f6;

    public static final int x664 = 0x7f0703f7;

    public static final int x665 = 0x7f0703f8;

    public static final int x666 = 0x7f0703f9;

    public static final int x667 = 0x7f0703fa;

    public static final int x668 = 0x7f0703fb;

    public static final int x669 = 0x7f0703fc;

    public static final int x67 = 0x7f0703fd;

    public static final int x670 = 0x7f0703fe;

    public static final int x671 = 0x7f0703ff;

    public static final int x672 = 0x7f070400;

    public static final int x673 = 0x7f070401;

    public static final int x674 = 0x7f070402;

    public static final int x675 = 0x7f070403;

    public static final int x676 = 0x7f070404;

    public static final int x677 = 0x7f070405;

    public static final int x678 = 0x7f070406;

    public static final int x679 = 0x7f070407;

    public static final int x68 = 0x7f070408;

    public static final int x680 = 0x7f070409;

    public static final int x681 = 0x7f07040a;

    public static final int x682 = 0x7f07040b;

    public static final int x683 = 0x7f07040c;

    public static final int x684 = 0x7f07040d;

    public static final int x685 = 0x7f07040e;

    public static final int x686 = 0x7f07040f;

    public static final int x687 = 0x7f070410;

    public static final int x688 = 0x7f070411;

    public static final int x689 = 0x7f070412;

    public static final int x69 = 0x7f070413;

    public static final int x690 = 0x7f070414;

    public static final int x691 = 0x7f070415;

    public static final int x692 = 0x7f070416;

    public static final int x693 = 0x7f070417;

    public static final int x694 = 0x7f070418;

    public static final int x695 = 0x7f070419;

    public static final int x696 = 0x7f07041a;

    public static final int x697 = 0x7f07041b;

    public static final int x698 = 0x7f07041c;

    public static final int x699 = 0x7f07041d;

    public static final int x7 = 0x7f07041e;

    public static final int x70 = 0x7f07041f;

    public static final int x700 = 0x7f070420;

    public static final int x701 = 0x7f070421;

    public static final int x702 = 0x7f070422;

    public static final int x703 = 0x7f070423;

    public static final int x704 = 0x7f070424;

    public static final int x705 = 0x7f070425;

    public static final int x706 = 0x7f070426;

    public static final int x707 = 0x7f070427;

    public static final int x708 = 0x7f070428;

    public static final int x709 = 0x7f070429;

    public static final int x71 = 0x7f07042a;

    public static final int x710 = 0x7f07042b;

    public static final int x711 = 0x7f07042c;

    public static final int x712 = 0x7f07042d;

    public static final int x713 = 0x7f07042e;

    public static final int x714 = 0x7f07042f;

    public static final int x715 = 0x7f070430;

    public static final int x716 = 0x7f070431;

    public static final int x717 = 0x7f070432;

    public static final int x718 = 0x7f070433;

    public static final int x719 = 0x7f070434;

    public static final int x72 = 0x7f070435;

    public static final int x720 = 0x7f070436;

    public static final int x73 = 0x7f070437;

    public static final int x74 = 0x7f070438;

    public static final int x75 = 0x7f070439;

    public static final int x76 = 0x7f07043a;

    public static final int x77 = 0x7f07043b;

    public static final int x78 = 0x7f07043c;

    public static final int x79 = 0x7f07043d;

    public static final int x8 = 0x7f07043e;

    public static final int x80 = 0x7f07043f;

    public static final int x81 = 0x7f070440;

    public static final int x82 = 0x7f070441;

    public static final int x83 = 0x7f070442;

    public static final int x84 = 0x7f070443;

    public static final int x85 = 0x7f070444;

    public static final int x86 = 0x7f070445;

    public static final int x87 = 0x7f070446;

    public static final int x88 = 0x7f070447;

    public static final int x89 = 0x7f070448;

    public static final int x9 = 0x7f070449;

    public static final int x90 = 0x7f07044a;

    public static final int x91 = 0x7f07044b;

    public static final int x92 = 0x7f07044c;

    public static final int x93 = 0x7f07044d;

    public static final int x94 = 0x7f07044e;

    public static final int x95 = 0x7f07044f;

    public static final int x96 = 0x7f070450;

    public static final int x97 = 0x7f070451;

    public static final int x98 = 0x7f070452;

    public static final int x99 = 0x7f070453;

    public static final int y1 = 0x7f070454;

    public static final int y10 = 0x7f070455;

    public static final int y100 = 0x7f070456;

    public static final int y1000 = 0x7f070457;

    public static final int y1001 = 0x7f070458;

    public static final int y1002 = 0x7f070459;

    public static final int y1003 = 0x7f07045a;

    public static final int y1004 = 0x7f07045b;

    public static final int y1005 = 0x7f07045c;

    public static final int y1006 = 0x7f07045d;

    public static final int y1007 = 0x7f07045e;

    public static final int y1008 = 0x7f07045f;

    public static final int y1009 = 0x7f070460;

    public static final int y101 = 0x7f070461;

    public static final int y1010 = 0x7f070462;

    public static final int y1011 = 0x7f070463;

    public static final int y1012 = 0x7f070464;

    public static final int y1013 = 0x7f070465;

    public static final int y1014 = 0x7f070466;

    public static final int y1015 = 0x7f070467;

    public static final int y1016 = 0x7f070468;

    public static final int y1017 = 0x7f070469;

    public static final int y1018 = 0x7f07046a;

    public static final int y1019 = 0x7f07046b;

    public static final int y102 = 0x7f07046c;

    public static final int y1020 = 0x7f07046d;

    public static final int y1021 = 0x7f07046e;

    public static final int y1022 = 0x7f07046f;

    public static final int y1023 = 0x7f070470;

    public static final int y1024 = 0x7f070471;

    public static final int y1025 = 0x7f070472;

    public static final int y1026 = 0x7f070473;

    public static final int y1027 = 0x7f070474;

    public static final int y1028 = 0x7f070475;

    public static final int y1029 = 0x7f070476;

    public static final int y103 = 0x7f070477;

    public static final int y1030 = 0x7f070478;

    public static final int y1031 = 0x7f070479;

    public static final int y1032 = 0x7f07047a;

    public static final int y1033 = 0x7f07047b;

    public static final int y1034 = 0x7f07047c;

    public static final int y1035 = 0x7f07047d;

    public static final int y1036 = 0x7f07047e;

    public static final int y1037 = 0x7f07047f;

    public static final int y1038 = 0x7f070480;

    public static final int y1039 = 0x7f070481;

    public static final int y104 = 0x7f070482;

    public static final int y1040 = 0x7f070483;

    public static final int y1041 = 0x7f070484;

    public static final int y1042 = 0x7f070485;

    public static final int y1043 = 0x7f070486;

    public static final int y1044 = 0x7f070487;

    public static final int y1045 = 0x7f070488;

    public static final int y1046 = 0x7f070489;

    public static final int y1047 = 0x7f07048a;

    public static final int y1048 = 0x7f07048b;

    public static final int y1049 = 0x7f07048c;

    public static final int y105 = 0x7f07048d;

    public static final int y1050 = 0x7f07048e;

    public static final int y1051 = 0x7f07048f;

    public static final int y1052 = 0x7f070490;

    public static final int y1053 = 0x7f070491;

    public static final int y1054 = 0x7f070492;

    public static final int y1055 = 0x7f070493;

    public static final int y1056 = 0x7f070494;

    public static final int y1057 = 0x7f070495;

    public static final int y1058 = 0x7f070496;

    public static final int y1059 = 0x7f070497;

    public static final int y106 = 0x7f070498;

    public static final int y1060 = 0x7f070499;

    public static final int y1061 = 0x7f07049a;

    public static final int y1062 = 0x7f07049b;

    public static final int y1063 = 0x7f07049c;

    public static final int y1064 = 0x7f07049d;

    public static final int y1065 = 0x7f07049e;

    public static final int y1066 = 0x7f07049f;

    public static final int y1067 = 0x7f0704a0;

    public static final int y1068 = 0x7f0704a1;

    public static final int y1069 = 0x7f0704a2;

    public static final int y107 = 0x7f0704a3;

    public static final int y1070 = 0x7f0704a4;

    public static final int y1071 = 0x7f0704a5;

    public static final int y1072 = 0x7f0704a6;

    public static final int y1073 = 0x7f0704a7;

    public static final int y1074 = 0x7f0704a8;

    public static final int y1075 = 0x7f0704a9;

    public static final int y1076 = 0x7f0704aa;

    public static final int y1077 = 0x7f0704ab;

    public static final int y1078 = 0x7f0704ac;

    public static final int y1079 = 0x7f0704ad;

    public static final int y108 = 0x7f0704ae;

    public static final int y1080 = 0x7f0704af;

    public static final int y1081 = 0x7f0704b0;

    public static final int y1082 = 0x7f0704b1;

    public static final int y1083 = 0x7f0704b2;

    public static final int y1084 = 0x7f0704b3;

    public static final int y1085 = 0x7f0704b4;

    public static final int y1086 = 0x7f0704b5;

    public static final int y1087 = 0x7f0704b6;

    public static final int y1088 = 0x7f0704b7;

    public static final int y1089 = 0x7f0704b8;

    public static final int y109 = 0x7f0704b9;

    public static final int y1090 = 0x7f0704ba;

    public static final int y1091 = 0x7f0704bb;

    public static final int y1092 = 0x7f0704bc;

    public static final int y1093 = 0x7f0704bd;

    public static final int y1094 = 0x7f0704be;

    public static final int y1095 = 0x7f0704bf;

    public static final int y1096 = 0x7f0704c0;

    public static final int y1097 = 0x7f0704c1;

    public static final int y1098 = 0x7f0704c2;

    public static final int y1099 = 0x7f0704c3;

    public static final int y11 = 0x7f0704c4;

    public static final int y110 = 0x7f0704c5;

    public static final int y1100 = 0x7f0704c6;

    public static final int y1101 = 0x7f0704c7;

    public static final int y1102 = 0x7f0704c8;

    public static final int y1103 = 0x7f0704c9;

    public static final int y1104 = 0x7f0704ca;

    public static final int y1105 = 0x7f0704cb;

    public static final int y1106 = 0x7f0704cc;

    public static final int y1107 = 0x7f0704cd;

    public static final int y1108 = 0x7f0704ce;

    public static final int y1109 = 0x7f0704cf;

    public static final int y111 = 0x7f0704d0;

    public static final int y1110 = 0x7f0704d1;

    public static final int y1111 = 0x7f0704d2;

    public static final int y1112 = 0x7f0704d3;

    public static final int y1113 = 0x7f0704d4;

    public static final int y1114 = 0x7f0704d5;

    public static final int y1115 = 0x7f0704d6;

    public static final int y1116 = 0x7f0704d7;

    public static final int y1117 = 0x7f0704d8;

    public static final int y1118 = 0x7f0704d9;

    public static final int y1119 = 0x7f0704da;

    public static final int y112 = 0x7f0704db;

    public static final int y1120 = 0x7f0704dc;

    public static final int y1121 = 0x7f0704dd;

    public static final int y1122 = 0x7f0704de;

    public static final int y1123 = 0x7f0704df;

    public static final int y1124 = 0x7f0704e0;

    public static final int y1125 = 0x7f0704e1;

    public static final int y1126 = 0x7f0704e2;

    public static final int y1127 = 0x7f0704e3;

    public static final int y1128 = 0x7f0704e4;

    public static final int y1129 = 0x7f0704e5;

    public static final int y113 = 0x7f0704e6;

    public static final int y1130 = 0x7f0704e7;

    public static final int y1131 = 0x7f0704e8;

    public static final int y1132 = 0x7f0704e9;

    public static final int y1133 = 0x7f0704ea;

    public static final int y1134 = 0x7f0704eb;

    public static final int y1135 = 0x7f0704ec;

    public static final int y1136 = 0x7f0704ed;

    public static final int y1137 = 0x7f0704ee;

    public static final int y1138 = 0x7f0704ef;

    public static final int y1139 = 0x7f0704f0;

    public static final int y114 = 0x7f0704f1;

    public static final int y1140 = 0x7f0704f2;

    public static final int y1141 = 0x7f0704f3;

    public static final int y1142 = 0x7f0704f4;

    public static final int y1143 = 0x7f0704f5;

    public static final int y1144 = 0x7f0704f6;

    public static final int y1145 = 0x7f0704f7;

    public static final int y1146 = 0x7f0704f8;

    public static final int y1147 = 0x7f0704f9;

    public static final int y1148 = 0x7f0704fa;

    public static final int y1149 = 0x7f0704fb;

    public static final int y115 = 0x7f0704fc;

    public static final int y1150 = 0x7f0704fd;

    public static final int y1151 = 0x7f0704fe;

    public static final int y1152 = 0x7f0704ff;

    public static final int y1153 = 0x7f070500;

    public static final int y1154 = 0x7f070501;

    public static final int y1155 = 0x7f070502;

    public static final int y1156 = 0x7f070503;

    public static final int y1157 = 0x7f070504;

    public static final int y1158 = 0x7f070505;

    public static final int y1159 = 0x7f070506;

    public static final int y116 = 0x7f070507;

    public static final int y1160 = 0x7f070508;

    public static final int y1161 = 0x7f070509;

    public static final int y1162 = 0x7f07050a;

    public static final int y1163 = 0x7f07050b;

    public static final int y1164 = 0x7f07050c;

    public static final int y1165 = 0x7f07050d;

    public static final int y1166 = 0x7f07050e;

    public static final int y1167 = 0x7f07050f;

    public static final int y1168 = 0x7f070510;

    public static final int y1169 = 0x7f070511;

    public static final int y117 = 0x7f070512;

    public static final int y1170 = 0x7f070513;

    public static final int y1171 = 0x7f070514;

    public static final int y1172 = 0x7f070515;

    public static final int y1173 = 0x7f070516;

    public static final int y1174 = 0x7f070517;

    public static final int y1175 = 0x7f070518;

    public static final int y1176 = 0x7f070519;

    public static final int y1177 = 0x7f07051a;

    public static final int y1178 = 0x7f07051b;

    public static final int y1179 = 0x7f07051c;

    public static final int y118 = 0x7f07051d;

    public static final int y1180 = 0x7f07051e;

    public static final int y1181 = 0x7f07051f;

    public static final int y1182 = 0x7f070520;

    public static final int y1183 = 0x7f070521;

    public static final int y1184 = 0x7f070522;

    public static final int y1185 = 0x7f070523;

    public static final int y1186 = 0x7f070524;

    public static final int y1187 = 0x7f070525;

    public static final int y1188 = 0x7f070526;

    public static final int y1189 = 0x7f070527;

    public static final int y119 = 0x7f070528;

    public static final int y1190 = 0x7f070529;

    public static final int y1191 = 0x7f07052a;

    public static final int y1192 = 0x7f07052b;

    public static final int y1193 = 0x7f07052c;

    public static final int y1194 = 0x7f07052d;

    public static final int y1195 = 0x7f07052e;

    public static final int y1196 = 0x7f07052f;

    public static final int y1197 = 0x7f070530;

    public static final int y1198 = 0x7f070531;

    public static final int y1199 = 0x7f070532;

    public static final int y12 = 0x7f070533;

    public static final int y120 = 0x7f070534;

    public static final int y1200 = 0x7f070535;

    public static final int y1201 = 0x7f070536;

    public static final int y1202 = 0x7f070537;

    public static final int y1203 = 0x7f070538;

    public static final int y1204 = 0x7f070539;

    public static final int y1205 = 0x7f07053a;

    public static final int y1206 = 0x7f07053b;

    public static final int y1207 = 0x7f07053c;

    public static final int y1208 = 0x7f07053d;

    public static final int y1209 = 0x7f07053e;

    public static final int y121 = 0x7f07053f;

    public static final int y1210 = 0x7f070540;

    public static final int y1211 = 0x7f070541;

    public static final int y1212 = 0x7f070542;

    public static final int y1213 = 0x7f070543;

    public static final int y1214 = 0x7f070544;

    public static final int y1215 = 0x7f070545;

    public static final int y1216 = 0x7f070546;

    public static final int y1217 = 0x7f070547;

    public static final int y1218 = 0x7f070548;

    public static final int y1219 = 0x7f070549;

    public static final int y122 = 0x7f07054a;

    public static final int y1220 = 0x7f07054b;

    public static final int y1221 = 0x7f07054c;

    public static final int y1222 = 0x7f07054d;

    public static final int y1223 = 0x7f07054e;

    public static final int y1224 = 0x7f07054f;

    public static final int y1225 = 0x7f070550;

    public static final int y1226 = 0x7f070551;

    public static final int y1227 = 0x7f070552;

    public static final int y1228 = 0x7f070553;

    public static final int y1229 = 0x7f070554;

    public static final int y123 = 0x7f070555;

    public static final int y1230 = 0x7f070556;

    public static final int y1231 = 0x7f070557;

    public static final int y1232 = 0x7f070558;

    public static final int y1233 = 0x7f070559;

    public static final int y1234 = 0x7f07055a;

    public static final int y1235 = 0x7f07055b;

    public static final int y1236 = 0x7f07055c;

    public static final int y1237 = 0x7f07055d;

    public static final int y1238 = 0x7f07055e;

    public static final int y1239 = 0x7f07055f;

    public static final int y124 = 0x7f070560;

    public static final int y1240 = 0x7f070561;

    public static final int y1241 = 0x7f070562;

    public static final int y1242 = 0x7f070563;

    public static final int y1243 = 0x7f070564;

    public static final int y1244 = 0x7f070565;

    public static final int y1245 = 0x7f070566;

    public static final int y1246 = 0x7f070567;

    public static final int y1247 = 0x7f070568;

    public static final int y1248 = 0x7f070569;

    public static final int y1249 = 0x7f07056a;

    public static final int y125 = 0x7f07056b;

    public static final int y1250 = 0x7f07056c;

    public static final int y1251 = 0x7f07056d;

    public static final int y1252 = 0x7f07056e;

    public static final int y1253 = 0x7f07056f;

    public static final int y1254 = 0x7f070570;

    public static final int y1255 = 0x7f070571;

    public static final int y1256 = 0x7f070572;

    public static final int y1257 = 0x7f070573;

    public static final int y1258 = 0x7f070574;

    public static final int y1259 = 0x7f070575;

    public static final int y126 = 0x7f070576;

    public static final int y1260 = 0x7f070577;

    public static final int y1261 = 0x7f070578;

    public static final int y1262 = 0x7f070579;

    public static final int y1263 = 0x7f07057a;

    public static final int y1264 = 0x7f07057b;

    public static final int y1265 = 0x7f07057c;

    public static final int y1266 = 0x7f07057d;

    public static final int y1267 = 0x7f07057e;

    public static final int y1268 = 0x7f07057f;

    public static final int y1269 = 0x7f070580;

    public static final int y127 = 0x7f070581;

    public static final int y1270 = 0x7f070582;

    public static final int y1271 = 0x7f070583;

    public static final int y1272 = 0x7f070584;

    public static final int y1273 = 0x7f070585;

    public static final int y1274 = 0x7f070586;

    public static final int y1275 = 0x7f070587;

    public static final int y1276 = 0x7f070588;

    public static final int y1277 = 0x7f070589;

    public static final int y1278 = 0x7f07058a;

    public static final int y1279 = 0x7f07058b;

    public static final int y128 = 0x7f07058c;

    public static final int y1280 = 0x7f07058d;

    public static final int y129 = 0x7f07058e;

    public static final int y13 = 0x7f07058f;

    public static final int y130 = 0x7f070590;

    public static final int y131 = 0x7f070591;

    public static final int y132 = 0x7f070592;

    public static final int y133 = 0x7f070593;

    public static final int y134 = 0x7f070594;

    public static final int y135 = 0x7f070595;

    public static final int y136 = 0x7f070596;

    public static final int y137 = 0x7f070597;

    public static final int y138 = 0x7f070598;

    public static final int y139 = 0x7f070599;

    public static final int y14 = 0x7f07059a;

    public static final int y140 = 0x7f07059b;

    public static final int y141 = 0x7f07059c;

    public static final int y142 = 0x7f07059d;

    public static final int y143 = 0x7f07059e;

    public static final int y144 = 0x7f07059f;

    public static final int y145 = 0x7f0705a0;

    public static final int y146 = 0x7f0705a1;

    public static final int y147 = 0x7f0705a2;

    public static final int y148 = 0x7f0705a3;

    public static final int y149 = 0x7f0705a4;

    public static final int y15 = 0x7f0705a5;

    public static final int y150 = 0x7f0705a6;

    public static final int y151 = 0x7f0705a7;

    public static final int y152 = 0x7f0705a8;

    public static final int y153 = 0x7f0705a9;

    public static final int y154 = 0x7f0705aa;

    public static final int y155 = 0x7f0705ab;

    public static final int y156 = 0x7f0705ac;

    public static final int y157 = 0x7f0705ad;

    public static final int y158 = 0x7f0705ae;

    public static final int y159 = 0x7f0705af;

    public static final int y16 = 0x7f0705b0;

    public static final int y160 = 0x7f0705b1;

    public static final int y161 = 0x7f0705b2;

    public static final int y162 = 0x7f0705b3;

    public static final int y163 = 0x7f0705b4;

    public static final int y164 = 0x7f0705b5;

    public static final int y165 = 0x7f0705b6;

    public static final int y166 = 0x7f0705b7;

    public static final int y167 = 0x7f0705b8;

    public static final int y168 = 0x7f0705b9;

    public static final int y169 = 0x7f0705ba;

    public static final int y17 = 0x7f0705bb;

    public static final int y170 = 0x7f0705bc;

    public static final int y171 = 0x7f0705bd;

    public static final int y172 = 0x7f0705be;

    public static final int y173 = 0x7f0705bf;

    public static final int y174 = 0x7f0705c0;

    public static final int y175 = 0x7f0705c1;

    public static final int y176 = 0x7f0705c2;

    public static final int y177 = 0x7f0705c3;

    public static final int y178 = 0x7f0705c4;

    public static final int y179 = 0x7f0705c5;

    public static final int y18 = 0x7f0705c6;

    public static final int y180 = 0x7f0705c7;

    public static final int y181 = 0x7f0705c8;

    public static final int y182 = 0x7f0705c9;

    public static final int y183 = 0x7f0705ca;

    public static final int y184 = 0x7f0705cb;

    public static final int y185 = 0x7f0705cc;

    public static final int y186 = 0x7f0705cd;

    public static final int y187 = 0x7f0705ce;

    public static final int y188 = 0x7f0705cf;

    public static final int y189 = 0x7f0705d0;

    public static final int y19 = 0x7f0705d1;

    public static final int y190 = 0x7f0705d2;

    public static final int y191 = 0x7f0705d3;

    public static final int y192 = 0x7f0705d4;

    public static final int y193 = 0x7f0705d5;

    public static final int y194 = 0x7f0705d6;

    public static final int y195 = 0x7f0705d7;

    public static final int y196 = 0x7f0705d8;

    public static final int y197 = 0x7f0705d9;

    public static final int y198 = 0x7f0705da;

    public static final int y199 = 0x7f0705db;

    public static final int y2 = 0x7f0705dc;

    public static final int y20 = 0x7f0705dd;

    public static final int y200 = 0x7f0705de;

    public static final int y201 = 0x7f0705df;

    public static final int y202 = 0x7f0705e0;

    public static final int y203 = 0x7f0705e1;

    public static final int y204 = 0x7f0705e2;

    public static final int y205 = 0x7f0705e3;

    public static final int y206 = 0x7f0705e4;

    public static final int y207 = 0x7f0705e5;

    public static final int y208 = 0x7f0705e6;

    public static final int y209 = 0x7f0705e7;

    public static final int y21 = 0x7f0705e8;

    public static final int y210 = 0x7f0705e9;

    public static final int y211 = 0x7f0705ea;

    public static final int y212 = 0x7f0705eb;

    public static final int y213 = 0x7f0705ec;

    public static final int y214 = 0x7f0705ed;

    public static final int y215 = 0x7f0705ee;

    public static final int y216 = 0x7f0705ef;

    public static final int y217 = 0x7f0705f0;

    public static final int y218 = 0x7f0705f1;

    public static final int y219 = 0x7f0705f2;

    public static final int y22 = 0x7f0705f3;

    public static final int y220 = 0x7f0705f4;

    public static final int y221 = 0x7f0705f5;

    public static final int y222 = 0x7f0705f6;

    public static final int y223 = 0x7f0705f7;

    public static final int y224 = 0x7f0705f8;

    public static final int y225 = 0x7f0705f9;

    public static final int y226 = 0x7f0705fa;

    public static final int y227 = 0x7f0705fb;

    public static final int y228 = 0x7f0705fc;

    public static final int y229 = 0x7f0705fd;

    public static final int y23 = 0x7f0705fe;

    public static final int y230 = 0x7f0705ff;

    public static final int y231 = 0x7f070600;

    public static final int y232 = 0x7f070601;

    public static final int y233 = 0x7f070602;

    public static final int y234 = 0x7f070603;

    public static final int y235 = 0x7f070604;

    public static final int y236 = 0x7f070605;

    public static final int y237 = 0x7f070606;

    public static final int y238 = 0x7f070607;

    public static final int y239 = 0x7f070608;

    public static final int y24 = 0x7f070609;

    public static final int y240 = 0x7f07060a;

    public static final int y241 = 0x7f07060b;

    public static final int y242 = 0x7f07060c;

    public static final int y243 = 0x7f07060d;

    public static final int y244 = 0x7f07060e;

    public static final int y245 = 0x7f07060f;

    public static final int y246 = 0x7f070610;

    public static final int y247 = 0x7f070611;

    public static final int y248 = 0x7f070612;

    public static final int y249 = 0x7f070613;

    public static final int y25 = 0x7f070614;

    public static final int y250 = 0x7f070615;

    public static final int y251 = 0x7f070616;

    public static final int y252 = 0x7f070617;

    public static final int y253 = 0x7f070618;

    public static final int y254 = 0x7f070619;

    public static final int y255 = 0x7f07061a;

    public static final int y256 = 0x7f07061b;

    public static final int y257 = 0x7f07061c;

    public static final int y258 = 0x7f07061d;

    public static final int y259 = 0x7f07061e;

    public static final int y26 = 0x7f07061f;

    public static final int y260 = 0x7f070620;

    public static final int y261 = 0x7f070621;

    public static final int y262 = 0x7f070622;

    public static final int y263 = 0x7f070623;

    public static final int y264 = 0x7f070624;

    public static final int y265 = 0x7f070625;

    public static final int y266 = 0x7f070626;

    public static final int y267 = 0x7f070627;

    public static final int y268 = 0x7f070628;

    public static final int y269 = 0x7f070629;

    public static final int y27 = 0x7f07062a;

    public static final int y270 = 0x7f07062b;

    public static final int y271 = 0x7f07062c;

    public static final int y272 = 0x7f07062d;

    public static final int y273 = 0x7f07062e;

    public static final int y274 = 0x7f07062f;

    public static final int y275 = 0x7f070630;

    public static final int y276 = 0x7f070631;

    public static final int y277 = 0x7f070632;

    public static final int y278 = 0x7f070633;

    public static final int y279 = 0x7f070634;

    public static final int y28 = 0x7f070635;

    public static final int y280 = 0x7f070636;

    public static final int y281 = 0x7f070637;

    public static final int y282 = 0x7f070638;

    public static final int y283 = 0x7f070639;

    public static final int y284 = 0x7f07063a;

    public static final int y285 = 0x7f07063b;

    public static final int y286 = 0x7f07063c;

    public static final int y287 = 0x7f07063d;

    public static final int y288 = 0x7f07063e;

    public static final int y289 = 0x7f07063f;

    public static final int y29 = 0x7f070640;

    public static final int y290 = 0x7f070641;

    public static final int y291 = 0x7f070642;

    public static final int y292 = 0x7f070643;

    public static final int y293 = 0x7f070644;

    public static final int y294 = 0x7f070645;

    public static final int y295 = 0x7f070646;

    public static final int y296 = 0x7f070647;

    public static final int y297 = 0x7f070648;

    public static final int y298 = 0x7f070649;

    public static final int y299 = 0x7f07064a;

    public static final int y3 = 0x7f07064b;

    public static final int y30 = 0x7f07064c;

    public static final int y300 = 0x7f07064d;

    public static final int y301 = 0x7f07064e;

    public static final int y302 = 0x7f07064f;

    public static final int y303 = 0x7f070650;

    public static final int y304 = 0x7f070651;

    public static final int y305 = 0x7f070652;

    public static final int y306 = 0x7f070653;

    public static final int y307 = 0x7f070654;

    public static final int y308 = 0x7f070655;

    public static final int y309 = 0x7f070656;

    public static final int y31 = 0x7f070657;

    public static final int y310 = 0x7f070658;

    public static final int y311 = 0x7f070659;

    public static final int y312 = 0x7f07065a;

    public static final int y313 = 0x7f07065b;

    public static final int y314 = 0x7f07065c;

    public static final int y315 = 0x7f07065d;

    public static final int y316 = 0x7f07065e;

    public static final int y317 = 0x7f07065f;

    public static final int y318 = 0x7f070660;

    public static final int y319 = 0x7f070661;

    public static final int y32 = 0x7f070662;

    public static final int y320 = 0x7f070663;

    public static final int y321 = 0x7f070664;

    public static final int y322 = 0x7f070665;

    public static final int y323 = 0x7f070666;

    public static final int y324 = 0x7f070667;

    public static final int y325 = 0x7f070668;

    public static final int y326 = 0x7f070669;

    public static final int y327 = 0x7f07066a;

    public static final int y328 = 0x7f07066b;

    public static final int y329 = 0x7f07066c;

    public static final int y33 = 0x7f07066d;

    public static final int y330 = 0x7f07066e;

    public static final int y331 = 0x7f07066f;

    public static final int y332 = 0x7f070670;

    public static final int y333 = 0x7f070671;

    public static final int y334 = 0x7f070672;

    public static final int y335 = 0x7f070673;

    public static final int y336 = 0x7f070674;

    public static final int y337 = 0x7f070675;

    public static final int y338 = 0x7f070676;

    public static final int y339 = 0x7f070677;

    public static final int y34 = 0x7f070678;

    public static final int y340 = 0x7f070679;

    public static final int y341 = 0x7f07067a;

    public static final int y342 = 0x7f07067b;

    public static final int y343 = 0x7f07067c;

    public static final int y344 = 0x7f07067d;

    public static final int y345 = 0x7f07067e;

    public static final int y346 = 0x7f07067f;

    public static final int y347 = 0x7f070680;

    public static final int y348 = 0x7f070681;

    public static final int y349 = 0x7f070682;

    public static final int y35 = 0x7f070683;

    public static final int y350 = 0x7f070684;

    public static final int y351 = 0x7f070685;

    public static final int y352 = 0x7f070686;

    public static final int y353 = 0x7f070687;

    public static final int y354 = 0x7f070688;

    public static final int y355 = 0x7f070689;

    public static final int y356 = 0x7f07068a;

    public static final int y357 = 0x7f07068b;

    public static final int y358 = 0x7f07068c;

    public static final int y359 = 0x7f07068d;

    public static final int y36 = 0x7f07068e;

    public static final int y360 = 0x7f07068f;

    public static final int y361 = 0x7f070690;

    public static final int y362 = 0x7f070691;

    public static final int y363 = 0x7f070692;

    public static final int y364 = 0x7f070693;

    public static final int y365 = 0x7f070694;

    public static final int y366 = 0x7f070695;

    public static final int y367 = 0x7f070696;

    public static final int y368 = 0x7f070697;

    public static final int y369 = 0x7f070698;

    public static final int y37 = 0x7f070699;

    public static final int y370 = 0x7f07069a;

    public static final int y371 = 0x7f07069b;

    public static final int y372 = 0x7f07069c;

    public static final int y373 = 0x7f07069d;

    public static final int y374 = 0x7f07069e;

    public static final int y375 = 0x7f07069f;

    public static final int y376 = 0x7f0706a0;

    public static final int y377 = 0x7f0706a1;

    public static final int y378 = 0x7f0706a2;

    public static final int y379 = 0x7f0706a3;

    public static final int y38 = 0x7f0706a4;

    public static final int y380 = 0x7f0706a5;

    public static final int y381 = 0x7f0706a6;

    public static final int y382 = 0x7f0706a7;

    public static final int y383 = 0x7f0706a8;

    public static final int y384 = 0x7f0706a9;

    public static final int y385 = 0x7f0706aa;

    public static final int y386 = 0x7f0706ab;

    public static final int y387 = 0x7f0706ac;

    public static final int y388 = 0x7f0706ad;

    public static final int y389 = 0x7f0706ae;

    public static final int y39 = 0x7f0706af;

    public static final int y390 = 0x7f0706b0;

    public static final int y391 = 0x7f0706b1;

    public static final int y392 = 0x7f0706b2;

    public static final int y393 = 0x7f0706b3;

    public static final int y394 = 0x7f0706b4;

    public static final int y395 = 0x7f0706b5;

    public static final int y396 = 0x7f0706b6;

    public static final int y397 = 0x7f0706b7;

    public static final int y398 = 0x7f0706b8;

    public static final int y399 = 0x7f0706b9;

    public static final int y4 = 0x7f0706ba;

    public static final int y40 = 0x7f0706bb;

    public static final int y400 = 0x7f0706bc;

    public static final int y401 = 0x7f0706bd;

    public static final int y402 = 0x7f0706be;

    public static final int y403 = 0x7f0706bf;

    public static final int y404 = 0x7f0706c0;

    public static final int y405 = 0x7f0706c1;

    public static final int y406 = 0x7f0706c2;

    public static final int y407 = 0x7f0706c3;

    public static final int y408 = 0x7f0706c4;

    public static final int y409 = 0x7f0706c5;

    public static final int y41 = 0x7f0706c6;

    public static final int y410 = 0x7f0706c7;

    public static final int y411 = 0x7f0706c8;

    public static final int y412 = 0x7f0706c9;

    public static final int y413 = 0x7f0706ca;

    public static final int y414 = 0x7f0706cb;

    public static final int y415 = 0x7f0706cc;

    public static final int y416 = 0x7f0706cd;

    public static final int y417 = 0x7f0706ce;

    public static final int y418 = 0x7f0706cf;

    public static final int y419 = 0x7f0706d0;

    public static final int y42 = 0x7f0706d1;

    public static final int y420 = 0x7f0706d2;

    public static final int y421 = 0x7f0706d3;

    public static final int y422 = 0x7f0706d4;

    public static final int y423 = 0x7f0706d5;

    public static final int y424 = 0x7f0706d6;

    public static final int y425 = 0x7f0706d7;

    public static final int y426 = 0x7f0706d8;

    public static final int y427 = 0x7f0706d9;

    public static final int y428 = 0x7f0706da;

    public static final int y429 = 0x7f0706db;

    public static final int y43 = 0x7f0706dc;

    public static final int y430 = 0x7f0706dd;

    public static final int y431 = 0x7f0706de;

    public static final int y432 = 0x7f0706df;

    public static final int y433 = 0x7f0706e0;

    public static final int y434 = 0x7f0706e1;

    public static final int y435 = 0x7f0706e2;

    public static final int y436 = 0x7f0706e3;

    public static final int y437 = 0x7f0706e4;

    public static final int y438 = 0x7f0706e5;

    public static final int y439 = 0x7f0706e6;

    public static final int y44 = 0x7f0706e7;

    public static final int y440 = 0x7f0706e8;

    public static final int y441 = 0x7f0706e9;

    public static final int y442 = 0x7f0706ea;

    public static final int y443 = 0x7f0706eb;

    public static final int y444 = 0x7f0706ec;

    public static final int y445 = 0x7f0706ed;

    public static final int y446 = 0x7f0706ee;

    public static final int y447 = 0x7f0706ef;

    public static final int y448 = 0x7f0706f0;

    public static final int y449 = 0x7f0706f1;

    public static final int y45 = 0x7f0706f2;

    public static final int y450 = 0x7f0706f3;

    public static final int y451 = 0x7f0706f4;

    public static final int y452 = 0x7f0706f5;

    public static final int y453 = 0x7f0706f6;

    public static final int y454 = 0x7f0706f7;

    public static final int y455 = 0x7f0706f8;

    public static final int y456 = 0x7f0706f9;

    public static final int y457 = 0x7f0706fa;

    public static final int y458 = 0x7f0706fb;

    public static final int y459 = 0x7f0706fc;

    public static final int y46 = 0x7f0706fd;

    public static final int y460 = 0x7f0706fe;

    public static final int y461 = 0x7f0706ff;

    public static final int y462 = 0x7f070700;

    public static final int y463 = 0x7f070701;

    public static final int y464 = 0x7f070702;

    public static final int y465 = 0x7f070703;

    public static final int y466 = 0x7f070704;

    public static final int y467 = 0x7f070705;

    public static final int y468 = 0x7f070706;

    public static final int y469 = 0x7f070707;

    public static final int y47 = 0x7f070708;

    public static final int y470 = 0x7f070709;

    public static final int y471 = 0x7f07070a;

    public static final int y472 = 0x7f07070b;

    public static final int y473 = 0x7f07070c;

    public static final int y474 = 0x7f07070d;

    public static final int y475 = 0x7f07070e;

    public static final int y476 = 0x7f07070f;

    public static final int y477 = 0x7f070710;

    public static final int y478 = 0x7f070711;

    public static final int y479 = 0x7f070712;

    public static final int y48 = 0x7f070713;

    public static final int y480 = 0x7f070714;

    public static final int y481 = 0x7f070715;

    public static final int y482 = 0x7f070716;

    public static final int y483 = 0x7f070717;

    public static final int y484 = 0x7f070718;

    public static final int y485 = 0x7f070719;

    public static final int y486 = 0x7f07071a;

    public static final int y487 = 0x7f07071b;

    public static final int y488 = 0x7f07071c;

    public static final int y489 = 0x7f07071d;

    public static final int y49 = 0x7f07071e;

    public static final int y490 = 0x7f07071f;

    public static final int y491 = 0x7f070720;

    public static final int y492 = 0x7f070721;

    public static final int y493 = 0x7f070722;

    public static final int y494 = 0x7f070723;

    public static final int y495 = 0x7f070724;

    public static final int y496 = 0x7f070725;

    public static final int y497 = 0x7f070726;

    public static final int y498 = 0x7f070727;

    public static final int y499 = 0x7f070728;

    public static final int y5 = 0x7f070729;

    public static final int y50 = 0x7f07072a;

    public static final int y500 = 0x7f07072b;

    public static final int y501 = 0x7f07072c;

    public static final int y502 = 0x7f07072d;

    public static final int y503 = 0x7f07072e;

    public static final int y504 = 0x7f07072f;

    public static final int y505 = 0x7f070730;

    public static final int y506 = 0x7f070731;

    public static final int y507 = 0x7f070732;

    public static final int y508 = 0x7f070733;

    public static final int y509 = 0x7f070734;

    public static final int y51 = 0x7f070735;

    public static final int y510 = 0x7f070736;

    public static final int y511 = 0x7f070737;

    public static final int y512 = 0x7f070738;

    public static final int y513 = 0x7f070739;

    public static final int y514 = 0x7f07073a;

    public static final int y515 = 0x7f07073b;

    public static final int y516 = 0x7f07073c;

    public static final int y517 = 0x7f07073d;

    public static final int y518 = 0x7f07073e;

    public static final int y519 = 0x7f07073f;

    public static final int y52 = 0x7f070740;

    public static final int y520 = 0x7f070741;

    public static final int y521 = 0x7f070742;

    public static final int y522 = 0x7f070743;

    public static final int y523 = 0x7f070744;

    public static final int y524 = 0x7f070745;

    public static final int y525 = 0x7f070746;

    public static final int y526 = 0x7f070747;

    public static final int y527 = 0x7f070748;

    public static final int y528 = 0x7f070749;

    public static final int y529 = 0x7f07074a;

    public static final int y53 = 0x7f07074b;

    public static final int y530 = 0x7f07074c;

    public static final int y531 = 0x7f07074d;

    public static final int y532 = 0x7f07074e;

    public static final int y533 = 0x7f07074f;

    public static final int y534 = 0x7f070750;

    public static final int y535 = 0x7f070751;

    public static final int y536 = 0x7f070752;

    public static final int y537 = 0x7f070753;

    public static final int y538 = 0x7f070754;

    public static final int y539 = 0x7f070755;

    public static final int y54 = 0x7f070756;

    public static final int y540 = 0x7f070757;

    public static final int y541 = 0x7f070758;

    public static final int y542 = 0x7f070759;

    public static final int y543 = 0x7f07075a;

    public static final int y544 = 0x7f07075b;

    public static final int y545 = 0x7f07075c;

    public static final int y546 = 0x7f07075d;

    public static final int y547 = 0x7f07075e;

    public static final int y548 = 0x7f07075f;

    public static final int y549 = 0x7f070760;

    public static final int y55 = 0x7f070761;

    public static final int y550 = 0x7f070762;

    public static final int y551 = 0x7f070763;

    public static final int y552 = 0x7f070764;

    public static final int y553 = 0x7f070765;

    public static final int y554 = 0x7f070766;

    public static final int y555 = 0x7f070767;

    public static final int y556 = 0x7f070768;

    public static final int y557 = 0x7f070769;

    public static final int y558 = 0x7f07076a;

    public static final int y559 = 0x7f07076b;

    public static final int y56 = 0x7f07076c;

    public static final int y560 = 0x7f07076d;

    public static final int y561 = 0x7f07076e;

    public static final int y562 = 0x7f07076f;

    public static final int y563 = 0x7f070770;

    public static final int y564 = 0x7f070771;

    public static final int y565 = 0x7f070772;

    public static final int y566 = 0x7f070773;

    public static final int y567 = 0x7f070774;

    public static final int y568 = 0x7f070775;

    public static final int y569 = 0x7f070776;

    public static final int y57 = 0x7f070777;

    public static final int y570 = 0x7f070778;

    public static final int y571 = 0x7f070779;

    public static final int y572 = 0x7f07077a;

    public static final int y573 = 0x7f07077b;

    public static final int y574 = 0x7f07077c;

    public static final int y575 = 0x7f07077d;

    public static final int y576 = 0x7f07077e;

    public static final int y577 = 0x7f07077f;

    public static final int y578 = 0x7f070780;

    public static final int y579 = 0x7f070781;

    public static final int y58 = 0x7f070782;

    public static final int y580 = 0x7f070783;

    public static final int y581 = 0x7f070784;

    public static final int y582 = 0x7f070785;

    public static final int y583 = 0x7f070786;

    public static final int y584 = 0x7f070787;

    public static final int y585 = 0x7f070788;

    public static final int y586 = 0x7f070789;

    public static final int y587 = 0x7f07078a;

    public static final int y588 = 0x7f07078b;

    public static final int y589 = 0x7f07078c;

    public static final int y59 = 0x7f07078d;

    public static final int y590 = 0x7f07078e;

    public static final int y591 = 0x7f07078f;

    public static final int y592 = 0x7f070790;

    public static final int y593 = 0x7f070791;

    public static final int y594 = 0x7f070792;

    public static final int y595 = 0x7f070793;

    public static final int y596 = 0x7f070794;

    public static final int y597 = 0x7f070795;

    public static final int y598 = 0x7f070796;

    public static final int y599 = 0x7f070797;

    public static final int y6 = 0x7f070798;

    public static final int y60 = 0x7f070799;

    public static final int y600 = 0x7f07079a;

    public static final int y601 = 0x7f07079b;

    public static final int y602 = 0x7f07079c;

    public static final int y603 = 0x7f07079d;

    public static final int y604 = 0x7f07079e;

    public static final int y605 = 0x7f07079f;

    public static final int y606 = 0x7f0707a0;

    public static final int y607 = 0x7f0707a1;

    public static final int y608 = 0x7f0707a2;

    public static final int y609 = 0x7f0707a3;

    public static final int y61 = 0x7f0707a4;

    public static final int y610 = 0x7f0707a5;

    public static final int y611 = 0x7f0707a6;

    public static final int y612 = 0x7f0707a7;

    public static final int y613 = 0x7f0707a8;

    public static final int y614 = 0x7f0707a9;

    public static final int y615 = 0x7f0707aa;

    public static final int y616 = 0x7f0707ab;

    public static final int y617 = 0x7f0707ac;

    public static final int y618 = 0x7f0707ad;

    public static final int y619 = 0x7f0707ae;

    public static final int y62 = 0x7f0707af;

    public static final int y620 = 0x7f0707b0;

    public static final int y621 = 0x7f0707b1;

    public static final int y622 = 0x7f0707b2;

    public static final int y623 = 0x7f0707b3;

    public static final int y624 = 0x7f0707b4;

    public static final int y625 = 0x7f0707b5;

    public static final int y626 = 0x7f0707b6;

    public static final int y627 = 0x7f0707b7;

    public static final int y628 = 0x7f0707b8;

    public static final int y629 = 0x7f0707b9;

    public static final int y63 = 0x7f0707ba;

    public static final int y630 = 0x7f0707bb;

    public static final int y631 = 0x7f0707bc;

    public static final int y632 = 0x7f0707bd;

    public static final int y633 = 0x7f0707be;

    public static final int y634 = 0x7f0707bf;

    public static final int y635 = 0x7f0707c0;

    public static final int y636 = 0x7f0707c1;

    public static final int y637 = 0x7f0707c2;

    public static final int y638 = 0x7f0707c3;

    public static final int y639 = 0x7f0707c4;

    public static final int y64 = 0x7f0707c5;

    public static final int y640 = 0x7f0707c6;

    public static final int y641 = 0x7f0707c7;

    public static final int y642 = 0x7f0707c8;

    public static final int y643 = 0x7f0707c9;

    public static final int y644 = 0x7f0707ca;

    public static final int y645 = 0x7f0707cb;

    public static final int y646 = 0x7f0707cc;

    public static final int y647 = 0x7f0707cd;

    public static final int y648 = 0x7f0707ce;

    public static final int y649 = 0x7f0707cf;

    public static final int y65 = 0x7f0707d0;

    public static final int y650 = 0x7f0707d1;

    public static final int y651 = 0x7f0707d2;

    public static final int y652 = 0x7f0707d3;

    public static final int y653 = 0x7f0707d4;

    public static final int y654 = 0x7f0707d5;

    public static final int y655 = 0x7f0707d6;

    public static final int y656 = 0x7f0707d7;

    public static final int y657 = 0x7f0707d8;

    public static final int y658 = 0x7f0707d9;

    public static final int y659 = 0x7f0707da;

    public static final int y66 = 0x7f0707db;

    public static final int y660 = 0x7f0707dc;

    public static final int y661 = 0x7f0707dd;

    public static final int y662 = 0x7f0707de;

    public static final int y663 = 0x7f0707df;

    public static final int y664 = 0x7f0707e0;

    public static final int y665 = 0x7f0707e1;

    public static final int y666 = 0x7f0707e2;

    public static final int y667 = 0x7f0707e3;

    public static final int y668 = 0x7f0707e4;

    public static final int y669 = 0x7f0707e5;

    public static final int y67 = 0x7f0707e6;

    public static final int y670 = 0x7f0707e7;

    public static final int y671 = 0x7f0707e8;

    public static final int y672 = 0x7f0707e9;

    public static final int y673 = 0x7f0707ea;

    public static final int y674 = 0x7f0707eb;

    public static final int y675 = 0x7f0707ec;

    public static final int y676 = 0x7f0707ed;

    public static final int y677 = 0x7f0707ee;

    public static final int y678 = 0x7f0707ef;

    public static final int y679 = 0x7f0707f0;

    public static final int y68 = 0x7f0707f1;

    public static final int y680 = 0x7f0707f2;

    public static final int y681 = 0x7f0707f3;

    public static final int y682 = 0x7f0707f4;

    public static final int y683 = 0x7f0707f5;

    public static final int y684 = 0x7f0707f6;

    public static final int y685 = 0x7f0707f7;

    public static final int y686 = 0x7f0707f8;

    public static final int y687 = 0x7f0707f9;

    public static final int y688 = 0x7f0707fa;

    public static final int y689 = 0x7f0707fb;

    public static final int y69 = 0x7f0707fc;

    public static final int y690 = 0x7f0707fd;

    public static final int y691 = 0x7f0707fe;

    public static final int y692 = 0x7f0707ff;

    public static final int y693 = 0x7f070800;

    public static final int y694 = 0x7f070801;

    public static final int y695 = 0x7f070802;

    public static final int y696 = 0x7f070803;

    public static final int y697 = 0x7f070804;

    public static final int y698 = 0x7f070805;

    public static final int y699 = 0x7f070806;

    public static final int y7 = 0x7f070807;

    public static final int y70 = 0x7f070808;

    public static final int y700 = 0x7f070809;

    public static final int y701 = 0x7f07080a;

    public static final int y702 = 0x7f07080b;

    public static final int y703 = 0x7f07080c;

    public static final int y704 = 0x7f07080d;

    public static final int y705 = 0x7f07080e;

    public static final int y706 = 0x7f07080f;

    public static final int y707 = 0x7f070810;

    public static final int y708 = 0x7f070811;

    public static final int y709 = 0x7f070812;

    public static final int y71 = 0x7f070813;

    public static final int y710 = 0x7f070814;

    public static final int y711 = 0x7f070815;

    public static final int y712 = 0x7f070816;

    public static final int y713 = 0x7f070817;

    public static final int y714 = 0x7f070818;

    public static final int y715 = 0x7f070819;

    public static final int y716 = 0x7f07081a;

    public static final int y717 = 0x7f07081b;

    public static final int y718 = 0x7f07081c;

    public static final int y719 = 0x7f07081d;

    public static final int y72 = 0x7f07081e;

    public static final int y720 = 0x7f07081f;

    public static final int y721 = 0x7f070820;

    public static final int y722 = 0x7f070821;

    public static final int y723 = 0x7f070822;

    public static final int y724 = 0x7f070823;

    public static final int y725 = 0x7f070824;

    public static final int y726 = 0x7f070825;

    public static final int y727 = 0x7f070826;

    public static final int y728 = 0x7f070827;

    public static final int y729 = 0x7f070828;

    public static final int y73 = 0x7f070829;

    public static final int y730 = 0x7f07082a;

    public static final int y731 = 0x7f07082b;

    public static final int y732 = 0x7f07082c;

    public static final int y733 = 0x7f07082d;

    public static final int y734 = 0x7f07082e;

    public static final int y735 = 0x7f07082f;

    public static final int y736 = 0x7f070830;

    public static final int y737 = 0x7f070831;

    public static final int y738 = 0x7f070832;

    public static final int y739 = 0x7f070833;

    public static final int y74 = 0x7f070834;

    public static final int y740 = 0x7f070835;

    public static final int y741 = 0x7f070836;

    public static final int y742 = 0x7f070837;

    public static final int y743 = 0x7f070838;

    public static final int y744 = 0x7f070839;

    public static final int y745 = 0x7f07083a;

    public static final int y746 = 0x7f07083b;

    public static final int y747 = 0x7f07083c;

    public static final int y748 = 0x7f07083d;

    public static final int y749 = 0x7f07083e;

    public static final int y75 = 0x7f07083f;

    public static final int y750 = 0x7f070840;

    public static final int y751 = 0x7f070841;

    public static final int y752 = 0x7f070842;

    public static final int y753 = 0x7f070843;

    public static final int y754 = 0x7f070844;

    public static final int y755 = 0x7f070845;

    public static final int y756 = 0x7f070846;

    public static final int y757 = 0x7f070847;

    public static final int y758 = 0x7f070848;

    public static final int y759 = 0x7f070849;

    public static final int y76 = 0x7f07084a;

    public static final int y760 = 0x7f07084b;

    public static final int y761 = 0x7f07084c;

    public static final int y762 = 0x7f07084d;

    public static final int y763 = 0x7f07084e;

    public static final int y764 = 0x7f07084f;

    public static final int y765 = 0x7f070850;

    public static final int y766 = 0x7f070851;

    public static final int y767 = 0x7f070852;

    public static final int y768 = 0x7f070853;

    public static final int y769 = 0x7f070854;

    public static final int y77 = 0x7f070855;

    public static final int y770 = 0x7f070856;

    public static final int y771 = 0x7f070857;

    public static final int y772 = 0x7f070858;

    public static final int y773 = 0x7f070859;

    public static final int y774 = 0x7f07085a;

    public static final int y775 = 0x7f07085b;

    public static final int y776 = 0x7f07085c;

    public static final int y777 = 0x7f07085d;

    public static final int y778 = 0x7f07085e;

    public static final int y779 = 0x7f07085f;

    public static final int y78 = 0x7f070860;

    public static final int y780 = 0x7f070861;

    public static final int y781 = 0x7f070862;

    public static final int y782 = 0x7f070863;

    public static final int y783 = 0x7f070864;

    public static final int y784 = 0x7f070865;

    public static final int y785 = 0x7f070866;

    public static final int y786 = 0x7f070867;

    public static final int y787 = 0x7f070868;

    public static final int y788 = 0x7f070869;

    public static final int y789 = 0x7f07086a;

    public static final int y79 = 0x7f07086b;

    public static final int y790 = 0x7f07086c;

    public static final int y791 = 0x7f07086d;

    public static final int y792 = 0x7f07086e;

    public static final int y793 = 0x7f07086f;

    public static final int y794 = 0x7f070870;

    public static final int y795 = 0x7f070871;

    public static final int y796 = 0x7f070872;

    public static final int y797 = 0x7f070873;

    public static final int y798 = 0x7f070874;

    public static final int y799 = 0x7f070875;

    public static final int y8 = 0x7f070876;

    public static final int y80 = 0x7f070877;

    public static final int y800 = 0x7f070878;

    public static final int y801 = 0x7f070879;

    public static final int y802 = 0x7f07087a;

    public static final int y803 = 0x7f07087b;

    public static final int y804 = 0x7f07087c;

    public static final int y805 = 0x7f07087d;

    public static final int y806 = 0x7f07087e;

    public static final int y807 = 0x7f07087f;

    public static final int y808 = 0x7f070880;

    public static final int y809 = 0x7f070881;

    public static final int y81 = 0x7f070882;

    public static final int y810 = 0x7f070883;

    public static final int y811 = 0x7f070884;

    public static final int y812 = 0x7f070885;

    public static final int y813 = 0x7f070886;

    public static final int y814 = 0x7f070887;

    public static final int y815 = 0x7f070888;

    public static final int y816 = 0x7f070889;

    public static final int y817 = 0x7f07088a;

    public static final int y818 = 0x7f07088b;

    public static final int y819 = 0x7f07088c;

    public static final int y82 = 0x7f07088d;

    public static final int y820 = 0x7f07088e;

    public static final int y821 = 0x7f07088f;

    public static final int y822 = 0x7f070890;

    public static final int y823 = 0x7f070891;

    public static final int y824 = 0x7f070892;

    public static final int y825 = 0x7f070893;

    public static final int y826 = 0x7f070894;

    public static final int y827 = 0x7f070895;

    public static final int y828 = 0x7f070896;

    public static final int y829 = 0x7f070897;

    public static final int y83 = 0x7f070898;

    public static final int y830 = 0x7f070899;

    public static final int y831 = 0x7f07089a;

    public static final int y832 = 0x7f07089b;

    public static final int y833 = 0x7f07089c;

    public static final int y834 = 0x7f07089d;

    public static final int y835 = 0x7f07089e;

    public static final int y836 = 0x7f07089f;

    public static final int y837 = 0x7f0708a0;

    public static final int y838 = 0x7f0708a1;

    public static final int y839 = 0x7f0708a2;

    public static final int y84 = 0x7f0708a3;

    public static final int y840 = 0x7f0708a4;

    public static final int y841 = 0x7f0708a5;

    public static final int y842 = 0x7f0708a6;

    public static final int y843 = 0x7f0708a7;

    public static final int y844 = 0x7f0708a8;

    public static final int y845 = 0x7f0708a9;

    public static final int y846 = 0x7f0708aa;

    public static final int y847 = 0x7f0708ab;

    public static final int y848 = 0x7f0708ac;

    public static final int y849 = 0x7f0708ad;

    public static final int y85 = 0x7f0708ae;

    public static final int y850 = 0x7f0708af;

    public static final int y851 = 0x7f0708b0;

    public static final int y852 = 0x7f0708b1;

    public static final int y853 = 0x7f0708b2;

    public static final int y854 = 0x7f0708b3;

    public static final int y855 = 0x7f0708b4;

    public static final int y856 = 0x7f0708b5;

    public static final int y857 = 0x7f0708b6;

    public static final int y858 = 0x7f0708b7;

    public static final int y859 = 0x7f0708b8;

    public static final int y86 = 0x7f0708b9;

    public static final int y860 = 0x7f0708ba;

    public static final int y861 = 0x7f0708bb;

    public static final int y862 = 0x7f0708bc;

    public static final int y863 = 0x7f0708bd;

    public static final int y864 = 0x7f0708be;

    public static final int y865 = 0x7f0708bf;

    public static final int y866 = 0x7f0708c0;

    public static final int y867 = 0x7f0708c1;

    public static final int y868 = 0x7f0708c2;

    public static final int y869 = 0x7f0708c3;

    public static final int y87 = 0x7f0708c4;

    public static final int y870 = 0x7f0708c5;

    public static final int y871 = 0x7f0708c6;

    public static final int y872 = 0x7f0708c7;

    public static final int y873 = 0x7f0708c8;

    public static final int y874 = 0x7f0708c9;

    public static final int y875 = 0x7f0708ca;

    public static final int y876 = 0x7f0708cb;

    public static final int y877 = 0x7f0708cc;

    public static final int y878 = 0x7f0708cd;

    public static final int y879 = 0x7f0708ce;

    public static final int y88 = 0x7f0708cf;

    public static final int y880 = 0x7f0708d0;

    public static final int y881 = 0x7f0708d1;

    public static final int y882 = 0x7f0708d2;

    public static final int y883 = 0x7f0708d3;

    public static final int y884 = 0x7f0708d4;

    public static final int y885 = 0x7f0708d5;

    public static final int y886 = 0x7f0708d6;

    public static final int y887 = 0x7f0708d7;

    public static final int y888 = 0x7f0708d8;

    public static final int y889 = 0x7f0708d9;

    public static final int y89 = 0x7f0708da;

    public static final int y890 = 0x7f0708db;

    public static final int y891 = 0x7f0708dc;

    public static final int y892 = 0x7f0708dd;

    public static final int y893 = 0x7f0708de;

    public static final int y894 = 0x7f0708df;

    public static final int y895 = 0x7f0708e0;

    public static final int y896 = 0x7f0708e1;

    public static final int y897 = 0x7f0708e2;

    public static final int y898 = 0x7f0708e3;

    public static final int y899 = 0x7f0708e4;

    public static final int y9 = 0x7f0708e5;

    public static final int y90 = 0x7f0708e6;

    public static final int y900 = 0x7f0708e7;

    public static final int y901 = 0x7f0708e8;

    public static final int y902 = 0x7f0708e9;

    public static final int y903 = 0x7f0708ea;

    public static final int y904 = 0x7f0708eb;

    public static final int y905 = 0x7f0708ec;

    public static final int y906 = 0x7f0708ed;

    public static final int y907 = 0x7f0708ee;

    public static final int y908 = 0x7f0708ef;

    public static final int y909 = 0x7f0708f0;

    public static final int y91 = 0x7f0708f1;

    public static final int y910 = 0x7f0708f2;

    public static final int y911 = 0x7f0708f3;

    public static final int y912 = 0x7f0708f4;

    public static final int y913 = 0x7f0708f5;

    public static final int y914 = 0x7f0708f6;

    public static final int y915 = 0x7f0708f7;

    public static final int y916 = 0x7f0708f8;

    public static final int y917 = 0x7f0708f9;

    public static final int y918 = 0x7f0708fa;

    public static final int y919 = 0x7f0708fb;

    public static final int y92 = 0x7f0708fc;

    public static final int y920 = 0x7f0708fd;

    public static final int y921 = 0x7f0708fe;

    public static final int y922 = 0x7f0708ff;

    public static final int y923 = 0x7f070900;

    public static final int y924 = 0x7f070901;

    public static final int y925 = 0x7f070902;

    public static final int y926 = 0x7f070903;

    public static final int y927 = 0x7f070904;

    public static final int y928 = 0x7f070905;

    public static final int y929 = 0x7f070906;

    public static final int y93 = 0x7f070907;

    public static final int y930 = 0x7f070908;

    public static final int y931 = 0x7f070909;

    public static final int y932 = 0x7f07090a;

    public static final int y933 = 0x7f07090b;

    public static final int y934 = 0x7f07090c;

    public static final int y935 = 0x7f07090d;

    public static final int y936 = 0x7f07090e;

    public static final int y937 = 0x7f07090f;

    public static final int y938 = 0x7f070910;

    public static final int y939 = 0x7f070911;

    public static final int y94 = 0x7f070912;

    public static final int y940 = 0x7f070913;

    public static final int y941 = 0x7f070914;

    public static final int y942 = 0x7f070915;

    public static final int y943 = 0x7f070916;

    public static final int y944 = 0x7f070917;

    public static final int y945 = 0x7f070918;

    public static final int y946 = 0x7f070919;

    public static final int y947 = 0x7f07091a;

    public static final int y948 = 0x7f07091b;

    public static final int y949 = 0x7f07091c;

    public static final int y95 = 0x7f07091d;

    public static final int y950 = 0x7f07091e;

    public static final int y951 = 0x7f07091f;

    public static final int y952 = 0x7f070920;

    public static final int y953 = 0x7f070921;

    public static final int y954 = 0x7f070922;

    public static final int y955 = 0x7f070923;

    public static final int y956 = 0x7f070924;

    public static final int y957 = 0x7f070925;

    public static final int y958 = 0x7f070926;

    public static final int y959 = 0x7f070927;

    public static final int y96 = 0x7f070928;

    public static final int y960 = 0x7f070929;

    public static final int y961 = 0x7f07092a;

    public static final int y962 = 0x7f07092b;

    public static final int y963 = 0x7f07092c;

    public static final int y964 = 0x7f07092d;

    public static final int y965 = 0x7f07092e;

    public static final int y966 = 0x7f07092f;

    public static final int y967 = 0x7f070930;

    public static final int y968 = 0x7f070931;

    public static final int y969 = 0x7f070932;

    public static final int y97 = 0x7f070933;

    public static final int y970 = 0x7f070934;

    public static final int y971 = 0x7f070935;

    public static final int y972 = 0x7f070936;

    public static final int y973 = 0x7f070937;

    public static final int y974 = 0x7f070938;

    public static final int y975 = 0x7f070939;

    public static final int y976 = 0x7f07093a;

    public static final int y977 = 0x7f07093b;

    public static final int y978 = 0x7f07093c;

    public static final int y979 = 0x7f07093d;

    public static final int y98 = 0x7f07093e;

    public static final int y980 = 0x7f07093f;

    public static final int y981 = 0x7f070940;

    public static final int y982 = 0x7f070941;

    public static final int y983 = 0x7f070942;

    public static final int y984 = 0x7f070943;

    public static final int y985 = 0x7f070944;

    public static final int y986 = 0x7f070945;

    public static final int y987 = 0x7f070946;

    public static final int y988 = 0x7f070947;

    public static final int y989 = 0x7f070948;

    public static final int y99 = 0x7f070949;

    public static final int y990 = 0x7f07094a;

    public static final int y991 = 0x7f07094b;

    public static final int y992 = 0x7f07094c;

    public static final int y993 = 0x7f07094d;

    public static final int y994 = 0x7f07094e;

    public static final int y995 = 0x7f07094f;

    public static final int y996 = 0x7f070950;

    public static final int y997 = 0x7f070951;

    public static final int y998 = 0x7f070952;

    public static final int y999 = 0x7f070953;

    private dimen() {}
  }

  public static final class drawable {
    public static final int shadow_white_20 = 0x7f080143;

    private drawable() {}
  }
}
