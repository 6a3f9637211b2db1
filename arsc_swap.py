# Swaps two type ids of the app package (0x7f) in a resource package built by aapt.sh, so that the kept R.java
# (an aapt2 numbering: anim = 0x01, attr = 0x04) holds, although aapt1 insists on attr being the first type:
# public.xml pins attr to 0x01 and anim to 0x04, aapt1 packages, and this script swaps them in resources.arsc,
# in every compiled XML file, and in the generated R.java files.
# usage: arsc_swap.py <package.ap_> <generated sources dir> <type a> <type b>   (type ids in hex, e.g. 01 04)
import os, re, struct, sys, zipfile

ap, gen, A, B = sys.argv[1], sys.argv[2], int(sys.argv[3], 16), int(sys.argv[4], 16)
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def patch_u32(buf, off):
    buf[off:off + 4] = struct.pack('<I', swap_id(struct.unpack_from('<I', buf, off)[0]))


def patch_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        patch_u32(buf, off + 4)


def chunks(buf, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield start, ctype, hsize, size
        start += size


def patch_type_chunk(buf, c, hsize):
    buf[c + 8] = {A: B, B: A}.get(buf[c + 8], buf[c + 8])
    count, entries = struct.unpack_from('<II', buf, c + 12)
    for i in range(count):
        off = struct.unpack_from('<I', buf, c + hsize + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = c + entries + off
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:  # complex entry: parent, count, then (name, Res_value) maps
            patch_u32(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            for m in range(n):
                patch_u32(buf, e + esize + 12 * m)
                patch_value(buf, e + esize + 12 * m + 4)
        else:
            patch_value(buf, e + esize)


def patch_arsc(buf):
    for p, ctype, hsize, size in chunks(buf, struct.unpack_from('<H', buf, 2)[0], len(buf)):
        if ctype != 0x0200:  # package
            continue
        if struct.unpack_from('<I', buf, p + 8)[0] != 0x7f:
            continue
        types_off = struct.unpack_from('<I', buf, p + 268)[0]
        pool = p + types_off  # type names: string i names type i + 1
        idx = pool + struct.unpack_from('<H', buf, pool + 2)[0]
        a, b = idx + 4 * (A - 1), idx + 4 * (B - 1)
        buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]
        for c, ct, chs, csize in chunks(buf, p + hsize, p + size):
            if ct == 0x0202:  # type spec
                buf[c + 8] = {A: B, B: A}.get(buf[c + 8], buf[c + 8])
            elif ct == 0x0201:  # type
                patch_type_chunk(buf, c, chs)


def patch_xml(buf):
    for c, ctype, hsize, size in chunks(buf, struct.unpack_from('<H', buf, 2)[0], len(buf)):
        if ctype == 0x0180:  # resource map: attribute ids
            for off in range(c + hsize, c + size, 4):
                patch_u32(buf, off)
        elif ctype == 0x0102:  # start element: attributes' typed values
            ext = c + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                patch_value(buf, ext + astart + asize * i + 12)
        elif ctype == 0x0104:  # cdata
            patch_value(buf, c + hsize + 4)


tmp = ap + '.tmp'
with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = zin.read(info)
        if info.filename == 'resources.arsc':
            data = bytearray(data); patch_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            data = bytearray(data); patch_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, ap)

a, b = '0x7f%02x' % A, '0x7f%02x' % B
for root, _, files in os.walk(gen):
    for f in files:
        if f == 'R.java':
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            text = re.sub('0x7f(%02x|%02x)' % (A, B), lambda m: b if m.group(0) == a else a, text)
            open(path, 'w', encoding='utf-8').write(text)
