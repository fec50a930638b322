#!/usr/bin/env python3
"""Gives the attr type of the app's resources the type id 0x04, as in the shipped androidx/recyclerview/R.java.

Debian's aapt v1 always gives attr the first type id (0x7f01....), so the ids of androidx.recyclerview.R.attr
(0x7f04....) could not match. This swaps the type ids 0x01 and 0x04 of package 0x7f everywhere aapt wrote them:
resources.arsc and the compiled XML files of the resource APK, and the generated R.java files.

usage: swap_attr_type.py <resources.ap_> <generated R.java folder>
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04


def swap_id(ident):
    if ident >> 24 == 0x7F and (ident >> 16) & 0xFF in (A, B):
        t = B if (ident >> 16) & 0xFF == A else A
        return (ident & 0xFF00FFFF) | (t << 16)
    return ident


def swap_value(buf, pos):
    """Res_value at pos: size(2) res0(1) dataType(1) data(4)."""
    data_type = buf[pos + 3]
    if data_type in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic reference/attribute
        (data,) = struct.unpack_from('<I', buf, pos + 4)
        struct.pack_into('<I', buf, pos + 4, swap_id(data))


def fix_arsc(buf):
    _, header_size, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            fix_package(buf, pos, chead, csize)
        pos += csize


def fix_package(buf, start, head, size):
    type_strings = struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    pool = start + type_strings
    _, pool_head, _, count = struct.unpack_from('<HHII', buf, pool)
    if count >= B:  # swap the names of types 1 and 4 in the type string pool
        offsets = pool + pool_head
        o1, o4 = struct.unpack_from('<I', buf, offsets + 4 * (A - 1))[0], struct.unpack_from('<I', buf, offsets + 4 * (B - 1))[0]
        struct.pack_into('<I', buf, offsets + 4 * (A - 1), o4)
        struct.pack_into('<I', buf, offsets + 4 * (B - 1), o1)
    pos = start + head
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):  # type, type spec: id at offset 8
            if buf[pos + 8] in (A, B):
                buf[pos + 8] = B if buf[pos + 8] == A else A
        if ctype == 0x0201:
            fix_type(buf, pos, chead)
        pos += csize


def fix_type(buf, pos, head):
    entry_count, entries_start = struct.unpack_from('<II', buf, pos + 12)
    for i in range(entry_count):
        (off,) = struct.unpack_from('<I', buf, pos + head + 4 * i)
        if off == 0xFFFFFFFF:
            continue
        e = pos + entries_start + off
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # complex: parent, count, then (name, Res_value) pairs
            parent, count = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, swap_id(parent))
            m = e + esize
            for _ in range(count):
                (name,) = struct.unpack_from('<I', buf, m)
                struct.pack_into('<I', buf, m, swap_id(name))
                swap_value(buf, m + 4)
                m += 12
        else:
            swap_value(buf, e + esize)


def fix_xml(buf):
    _, header_size, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header_size
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for p in range(pos + chead, pos + csize, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:  # start element
            ext = pos + chead
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(buf, pos + chead + 4)
        pos += csize


def main(apk, r_dir):
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    tmp = apk + '.tmp'
    with zipfile.ZipFile(tmp, 'w') as out:
        for info, data in entries:
            name = info.filename
            if name == 'resources.arsc':
                data = bytearray(data); fix_arsc(data); data = bytes(data)
            elif (name == 'AndroidManifest.xml' or (name.startswith('res/') and name.endswith('.xml'))) \
                    and data[:2] == b'\x03\x00':
                data = bytearray(data); fix_xml(data); data = bytes(data)
            out.writestr(info, data)
    os.replace(tmp, apk)
    pattern = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for folder, _, files in os.walk(r_dir):
        for f in files:
            if f == 'R.java':
                path = os.path.join(folder, f)
                text = open(path).read()
                text = pattern.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)
                open(path, 'w').write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
